/*
 * Connects ConverVoucherActivty's four annotated fields to views found by id and routes clicks on
 * three views to onViewClicked. Two of those views, tv_conver_voucher and to_voucher_record_list,
 * are bound only for clicks and have no field. unbind clears the fields and listeners and can run
 * only once per binding.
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

public class ConverVoucherActivty_ViewBinding implements Unbinder {
  private ConverVoucherActivty target;

  private View backView;

  private View converVoucherView;

  private View recordListView;

  @UiThread
  public ConverVoucherActivty_ViewBinding(ConverVoucherActivty target) {
    // The window's decor view is the search root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConverVoucherActivty_ViewBinding(final ConverVoucherActivty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConverVoucherAmount = Utils.findRequiredViewAsType(source, R.id.tv_conver_voucher_amount, "field 'tvConverVoucherAmount'", TextView.class);
    // The amount view is bound as TextView, matching the field's declared type, so only TextView
    // methods are used on it.
    target.etConverAmount = Utils.findRequiredViewAsType(source, R.id.et_conver_amount, "field 'etConverAmount'", TextView.class);
    // A click-only binding: the view is looked up as required, and its reference is kept solely so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_conver_voucher, "method 'onViewClicked'");
    converVoucherView = view;
    // The debouncing listener drops extra taps until its reset runs, so one burst of taps on
    // convert starts checkPayPwdFlag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_voucher_record_list, "method 'onViewClicked'");
    recordListView = view;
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
    ConverVoucherActivty target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvConverVoucherAmount = null;
    target.etConverAmount = null;

    // Each of the three click listeners is removed, so no view keeps the activity reachable
    // through them.
    backView.setOnClickListener(null);
    backView = null;
    converVoucherView.setOnClickListener(null);
    converVoucherView = null;
    recordListView.setOnClickListener(null);
    recordListView = null;
  }
}
