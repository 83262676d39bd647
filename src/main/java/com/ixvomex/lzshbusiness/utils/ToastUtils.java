/*
 * Forwards to ToastHelper. show and showShort give the same short toast, and showLong gives the
 * long one. A null context uses the application.
 */
package com.ixvomex.lzshbusiness.utils;

import android.content.Context;

public class ToastUtils {

    public static void show(Context context, String msg) {
        ToastHelper.showShort(context, msg);
    }

    public static void showShort(Context context, String msg) {
        ToastHelper.showShort(context, msg);
    }

    public static void showLong(Context context, String msg) {
        ToastHelper.showLong(context, msg);
    }
}
