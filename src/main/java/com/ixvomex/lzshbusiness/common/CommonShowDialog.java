/*
 * Shows a borderless dialog with a title, a message and either a single confirm button or a
 * cancel/confirm pair. Whether cancel text is empty decides which layout is used. The constructor
 * only stores the texts; onCreate binds the views and then copies the texts into them, so nothing
 * is visible before the dialog is created. Each button dismisses the dialog and then reports to
 * the optional DialogListener, passing the stored tag with 0 for cancel or 1 for confirm.
 */
package com.ixvomex.lzshbusiness.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.dialog.DialogListener;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

public class CommonShowDialog extends Dialog {
    /**
     * Optional; when null, the buttons only dismiss the dialog.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_double_button)
    RelativeLayout llDoubleButton;
    @BindView(R.id.btn_positive)
    Button btnPositive;
    private String content;
    private String title;
    private String cancelText;
    private String confirmText;
    /**
     * Handed back unchanged to the listener so one listener can tell several dialogs apart.
     */
    private String tag;

    /**
     * Supplies a fixed title, a non-empty cancel text and an empty tag, so this form always shows
     * the two-button layout.
     */
    public CommonShowDialog(Context context, String content, String confirmText) {
        this(context, content, "提示", "取消", confirmText, "");
    }

    public CommonShowDialog(Context context, String content, String title, String cancelText, String confirmText, String tag) {
        super(context, R.style.NoBorderDialog);
        this.content = content;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_common);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated; applyContent relies on these fields being set.
        ButterKnife.bind(this);
        // Sets the panel width to 80% of the screen width with the height wrapping its content,
        // e.g. a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (CommonUtils.getScreenMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        llDialog.setLayoutParams(layoutParams);
        applyContent();
    }

    private void applyContent() {
        tvContent.setText(content);
        tvTitle.setText(title);
        // isEmpty is true for both null and "", and either one selects single-button mode, where
        // confirmText goes on btnPositive.
        if (TextUtils.isEmpty(cancelText)) {
            llDoubleButton.setVisibility(View.GONE);
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(confirmText);
        } else {
            llDoubleButton.setVisibility(View.VISIBLE);
            btnPositive.setVisibility(View.GONE);
            tvCancel.setText(cancelText);
            btnConfirm.setText(confirmText);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.btn_confirm, R.id.btn_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onCancel(tag, 0);
                }
                break;
            // Both confirm buttons report which = 1, so listeners cannot tell the single-button
            // case from the two-button case.
            case R.id.btn_positive:
            case R.id.btn_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm(tag, 1);
                }
                break;
        }
    }
}
