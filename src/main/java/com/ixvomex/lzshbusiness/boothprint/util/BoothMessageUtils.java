package com.ixvomex.lzshbusiness.boothprint.util;

import android.content.Context;

/**
 * Short toasts; the three names are used by different callers and do the same.
 */
public class BoothMessageUtils {

    public static void show(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void showMessage(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtil.show(context, message);
    }
}
