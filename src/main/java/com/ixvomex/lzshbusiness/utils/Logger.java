package com.ixvomex.lzshbusiness.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "lzshbusiness";

    /**
     * Logcat cuts one entry at about 4000 characters; logLong writes longer text in parts.
     */
    private static final int MAX_LENGTH = 3000;

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logLong(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
