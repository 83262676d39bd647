/*
 * A title-less dialog with a spinner and, when a message is given, a text line below it, all in a
 * centered vertical LinearLayout.
 */
package com.ixvomex.lzshbusiness.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with an optional message under it; the view is built in code.
 */
public class LoadingDialog extends Dialog {

    /**
     * Spinner only, because a null message adds no text view.
     */
    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String msg) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This converts 16 dp to pixels: at density 3.0 it gives 48 px of padding on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            layout.addView(textView);
        }
        setContentView(layout);
        // Outside taps don't close it, but back still does, since setCancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }
}
