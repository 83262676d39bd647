/*
 * Binds ConverActivty's title, back button and amount text into the activity's fields. It attaches
 * debounced click listeners on the back, voucher and balance views, and each listener forwards to
 * onViewClicked. unbind clears the fields and all three listeners, and it can succeed only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ConverActivty_ViewBinding implements Unbinder {
  private ConverActivty target;

  private View ivBackView;

  private View voucherView;

  private View balanceView;

  @UiThread
  public ConverActivty_ViewBinding(ConverActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConverActivty_ViewBinding(final ConverActivty target, View source) {
    this.target = target;

    View view;
    // tvTitle goes through findRequiredView and then castView, which gives the same result as
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConverAmount = Utils.findRequiredViewAsType(source, R.id.tv_conver_amount, "field 'tvConverAmount'", TextView.class);
    // The voucher and balance views have no fields in the activity; they are kept only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_conver_voucher, "method 'onViewClicked'");
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conver_balance, "method 'onViewClicked'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConverActivty target = this.target;
    // Clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvConverAmount = null;

    // All three listeners are detached so the views stop referring to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
  }
}
