/*
 * Shows a dialog from the dialog_balance_tip layout with two option views and a cancel view, and
 * hands each tap to one registered listener. Every constructor inflates the layout and attaches
 * the click handler, so the views are wired as soon as the dialog exists. The listener can be set
 * at any time, and taps made while none is set do nothing. No tap dismisses the dialog here, so
 * closing it is left to the listener or to Dialog's own cancel handling.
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

public class BalanceTipDialog extends Dialog {

    /**
     * Null until setListener is called; handleClick checks it before each callback.
     */
    private BalanceTipListener listener;

    public BalanceTipDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public BalanceTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected BalanceTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * setContentView must come before the findViewById calls, otherwise they return null and
     * setOnClickListener throws.
     */
    private void initView() {
        setContentView(R.layout.dialog_balance_tip);
        View dialogType1 = findViewById(R.id.dialog_type1);
        View dialogType2 = findViewById(R.id.dialog_type2);
        View dialogCancel = findViewById(R.id.dialog_cancel);

        dialogType1.setOnClickListener(clickListener);
        dialogType2.setOnClickListener(clickListener);
        dialogCancel.setOnClickListener(clickListener);
    }

    /**
     * Instance field initializers run right after the super constructor returns and before the
     * constructor body, so this is already assigned when initView attaches it.
     */
    View.OnClickListener clickListener = view -> handleClick(view);

    /**
     * Only the three wired ids reach a callback; any other id falls through with no effect.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_type1:
                if (listener != null) {
                    listener.onFirstClick();
                }
                break;

            case R.id.dialog_type2:
                if (listener != null) {
                    listener.onSecondClick();
                }
                break;

            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
        }
    }

    public interface BalanceTipListener {
        void onFirstClick();

        void onSecondClick();

        void onCancelClick();
    }

    /**
     * Replaces any earlier listener; passing null turns all three callbacks off.
     */
    public void setListener(BalanceTipListener listener) {
        this.listener = listener;
    }
}
