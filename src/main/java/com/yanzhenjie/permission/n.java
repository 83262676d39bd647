/*
 * Stores a target (an Activity, a support Fragment or a platform Fragment) and a request code. On
 * b() it opens the system app-details settings screen for this app's package, calling
 * startActivityForResult on that target so the result comes back under the same code. a() does
 * nothing.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * @Description: <p>Jump to permission setting interface.</p>
 */
class n implements o {

    private Object a;
    private int b;

    n(@NonNull Object target, int requestCode) {
        this.a = target;
        this.b = requestCode;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // The Context is used only for its package name, which forms a URI such as package:<name>
        // for the settings intent.
        Context context = h.a(a);

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        a(a, intent, b);
    }

    /**
     * Use startActivityForResult() to open the settings interface.
     *
     * @param context     context.
     * @param intent      intent.
     * @param requestCode requestCode.
     */
    private static void a(Object context, Intent intent, int requestCode) {
        // A target of any other type matches no branch, so no screen is opened and nothing is
        // reported.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else if (context instanceof Fragment)
            ((Fragment) context).startActivityForResult(intent, requestCode);
        else if (context instanceof android.app.Fragment) {
            ((android.app.Fragment) context).startActivityForResult(intent, requestCode);
        }
    }
}
