/*
 * Connects WithdrawCashAccountActivity to its layout. The constructor looks up each required view
 * under the root, casts it, stores it in the activity's field, and routes clicks on five views to
 * onViewClicked. The click views are kept in this object's own fields so unbind can detach their
 * listeners, and the target reference lets unbind null the activity fields. Binding is one-shot:
 * unbind clears target first, so any later unbind throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class WithdrawCashAccountActivity_ViewBinding implements Unbinder {
  private WithdrawCashAccountActivity target;

  private View ivUpdateWxView;

  private View ivBackView;

  private View ivAddView;

  private View ivDeleteView;

  private View ivWithdrawPwdView;

  @UiThread
  public WithdrawCashAccountActivity_ViewBinding(WithdrawCashAccountActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashAccountActivity_ViewBinding(final WithdrawCashAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cv_ali = Utils.findRequiredViewAsType(source, R.id.cv_ali, "field 'cv_ali'", CardView.class);
    target.cv_wx = Utils.findRequiredViewAsType(source, R.id.cv_wx, "field 'cv_wx'", CardView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.tvPayAccoutWx = Utils.findRequiredViewAsType(source, R.id.tv_pay_account_wx, "field 'tvPayAccoutWx'", TextView.class);
    // iv_update_wx is both a field and a click source, so it is found once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.iv_update_wx, "field 'ivUpdateWx' and method 'onViewClicked'");
    target.ivUpdateWx = Utils.castView(view, R.id.iv_update_wx, "field 'ivUpdateWx'", TextView.class);
    ivUpdateWxView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdraw_pwd, "method 'onViewClicked'");
    ivWithdrawPwdView = view;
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
    WithdrawCashAccountActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cv_ali = null;
    target.cv_wx = null;
    target.tvPayAccount = null;
    target.tvPayAccoutWx = null;
    target.ivUpdateWx = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // click handlers.
    ivUpdateWxView.setOnClickListener(null);
    ivUpdateWxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivWithdrawPwdView.setOnClickListener(null);
    ivWithdrawPwdView = null;
  }
}
