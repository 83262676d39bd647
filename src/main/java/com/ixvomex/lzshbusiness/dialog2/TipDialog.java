/*
 * Shows a confirm/cancel dialog from the dialog_tip layout and forwards each tap to one registered
 * listener. Each constructor inflates the layout and wires both views at once. Taps made while no
 * listener is set are ignored, and neither tap dismisses the dialog here.
 */
package com.ixvomex.lzshbusiness.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import com.ixvomex.lzshbusiness.R;

public class TipDialog extends Dialog {

    /**
     * Stays null until setListener is called, and handleClick checks it on every tap.
     */
    private TipDialogListener listener;

    public TipDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public TipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * The layout has to be set first, or both lookups return null and wiring throws.
     */
    private void initView() {
        setContentView(R.layout.dialog_tip);
        View dialogConfirm = findViewById(R.id.dialog_confirm);
        View dialogCancel = findViewById(R.id.dialog_cancel);

        dialogConfirm.setOnClickListener(clickListener);
        dialogCancel.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * initView uses it.
     */
    View.OnClickListener clickListener = view -> handleClick(view);

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                break;

            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
        }
    }

    /**
     * A later call replaces the earlier listener, and null disables both callbacks.
     */
    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    public interface TipDialogListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
