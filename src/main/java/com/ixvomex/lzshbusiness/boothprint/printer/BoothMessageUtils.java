/*
 * Passes each message unchanged to ToastUtil.show. Toast.makeText needs a thread with a Looper, so
 * call these methods from the main thread.
 */
package com.ixvomex.lzshbusiness.boothprint.printer;

import android.content.Context;

import com.ixvomex.lzshbusiness.boothprint.util.ToastUtil;

/**
 * Short toasts; both names do the same.
 */
public class BoothMessageUtils {

    public static void showMessage(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void sendMessage(Context context, String message) {
        ToastUtil.show(context, message);
    }
}
