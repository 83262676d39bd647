package com.ixvomex.lzshbusiness.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixvomex.lzshbusiness.application.MyApplication;

public class ToastHelper {

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Fragments pass getActivity(), which is null once they are detached: the toast then
     * goes through the application.
     */
    private static void show(Context context, String msg, int duration) {
        Toast.makeText(context != null ? context : MyApplication.getInstance(), msg, duration).show();
    }
}
