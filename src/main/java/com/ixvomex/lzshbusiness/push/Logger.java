package com.ixvomex.lzshbusiness.push;

import android.util.Log;

/**
 * 推送日志: writes the push receivers' messages to the Android log under the caller's tag.
 */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
