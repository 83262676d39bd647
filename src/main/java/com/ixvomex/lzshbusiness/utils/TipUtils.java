/*
 * Short toast via ToastHelper, which falls back to the application for a null context.
 */
package com.ixvomex.lzshbusiness.utils;

import android.content.Context;

public class TipUtils {

    public static void show(Context context, String msg) {
        ToastHelper.showShort(context, msg);
    }
}
