/*
 * Binds AccountPayActivity's views and sends clicks on the back icon, the confirm button and the
 * two payment rows to onViewClicked through DebouncingOnClickListener. The two radio buttons and
 * the amount text are bound as fields without listeners here. unbind clears every field and
 * listener and refuses to run twice.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class AccountPayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private AccountPayActivity target;

    /**
     * These four views get listeners below and are kept so unbind can detach them.
     */
    private View ivBackView;
    private View confirmView;
    private View aliView;
    private View wxView;

    @UiThread
    public AccountPayActivity_ViewBinding(AccountPayActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountPayActivity_ViewBinding(final AccountPayActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button is bound both as a field and as a click source, and its handler
        // starts the payment.
        View view1 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view1, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each payment row forwards its click so onViewClicked can check its radio button.
        View view2 = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
        target.rlAli = Utils.castView(view2, R.id.rl_ali, "field 'rlAli'", LinearLayout.class);
        aliView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
        target.rlWx = Utils.castView(view3, R.id.rl_wx, "field 'rlWx'", LinearLayout.class);
        wxView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio buttons get no listener here; onViewClicked sets them when a row is clicked.
        target.ivAliIsCheck = Utils.findRequiredViewAsType(source, R.id.iv_ali_ischeck, "field 'ivAliIsCheck'", RadioButton.class);
        target.ivWxIsCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_ischeck, "field 'ivWxIsCheck'", RadioButton.class);
        target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountPayActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding view references after unbind.
        target.tvTitle = null;
        target.ivBack = null;
        target.btnConfirm = null;
        target.rlAli = null;
        target.rlWx = null;
        target.ivAliIsCheck = null;
        target.ivWxIsCheck = null;
        target.payAmount=null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listeners.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        wxView.setOnClickListener(null);
        wxView = null;
    }
}
