/*
 * Builds the two update prompts on CommonShowDialog. The forced one passes an empty cancel label,
 * and the optional one offers cancel and update. Each button hands control to a Runnable from the
 * caller. Both dialogs are made non-cancelable, so the back key and outside taps can't close them.
 */
package com.ixvomex.lzshbusiness.utils;

import android.app.Activity;

import com.ixvomex.lzshbusiness.common.CommonShowDialog;
import com.ixvomex.lzshbusiness.dialog.DialogListener;

/**
 * App update dialogs (SplashAct), shown with CommonShowDialog. Neither can be dismissed with
 * back, so the splash always goes on through one of the buttons.
 */
public class DialogHelper {

    /**
     * A single instance is created eagerly, and it holds no fields.
     */
    private static final DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    /**
     * One button: onConfirm runs, the dialog closes.
     */
    public void showForceUpdateDialog(Activity activity, final Runnable onConfirm) {
        CommonShowDialog dialog = new CommonShowDialog(activity, "发现新版本，请更新后使用", "提示", "", "更新", "");
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(Object tag, int which) {
                // onConfirm runs without a null check, so callers must pass a Runnable.
                onConfirm.run();
            }

            @Override
            public void onCancel(Object tag, int which) {
            }
        });
        // Without this, the back key could close the dialog with no Runnable run, and the caller
        // would get no answer.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showUpdateDialog(Activity activity, final Runnable onConfirm, final Runnable onCancel) {
        CommonShowDialog dialog = new CommonShowDialog(activity, "发现新版本，是否更新？", "提示", "取消", "更新", "");
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(Object tag, int which) {
                onConfirm.run();
            }

            @Override
            public void onCancel(Object tag, int which) {
                // Cancel is the caller's only signal to go on without updating, and this Runnable
                // must be non-null too.
                onCancel.run();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
