/*
 * Finds each view the dialog needs by id, stores it in the dialog's fields, and routes clicks on
 * the cancel and both confirm views to CommonShowDialog.onViewClicked. unbind reverses this once:
 * it clears the fields and detaches the click listeners. A required view missing from the layout
 * makes construction fail, with an error that uses the description string passed for that view.
 */
package com.ixvomex.lzshbusiness.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class CommonShowDialog_ViewBinding implements Unbinder {
    private CommonShowDialog target;

    /**
     * The three clickable views are kept here only so that unbind can later remove their
     * listeners.
     */
    private View viewBtnConfirm;

    private View viewBtnPositive;

    private View viewTvCancel;

    @UiThread
    public CommonShowDialog_ViewBinding(CommonShowDialog target) {
        // Searches the dialog window's decor view, so the dialog's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonShowDialog_ViewBinding(final CommonShowDialog target, View source) {
        this.target = target;

        View view;
        target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener ignores a second tap that arrives right after the first, so
        // onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llDoubleButton = Utils.findRequiredViewAsType(source, R.id.ll_double_button, "field 'llDoubleButton'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onViewClicked'");
        target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", Button.class);
        viewBtnPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonShowDialog target = this.target;
        // Each binding can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target first, which is how a later call detects that bindings are already gone.
        this.target = null;

        target.llDialog = null;
        target.tvCancel = null;
        target.btnConfirm = null;
        target.tvContent = null;
        target.tvTitle = null;
        target.llDoubleButton = null;
        target.btnPositive = null;

        // Removes the listeners so the views no longer hold the anonymous classes that reference
        // the dialog.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewBtnPositive.setOnClickListener(null);
        viewBtnPositive = null;
    }

}
