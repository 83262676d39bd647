/*
 * Hands the context and message unchanged to ToastUtil.show; nothing else is done with them.
 */
package com.ixvomex.lzshbusiness.boothprint;

import android.content.Context;

import com.ixvomex.lzshbusiness.boothprint.util.ToastUtil;

public class BoothPrintUtils {

    public static class BoothMessageUtils {

        public static void sendMessage(Context context, String message) {
            ToastUtil.show(context, message);
        }
    }
}
