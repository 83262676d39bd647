/*
 * Connects ConverbalanceV2Activty to its layout views. It fills the activity's fields and routes
 * three clickable views to the single onViewClicked handler. unbind reverses this and can run only
 * once.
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

public class ConverbalanceV2Activty_ViewBinding implements Unbinder {
  private ConverbalanceV2Activty target;

  @UiThread
  public ConverbalanceV2Activty_ViewBinding(ConverbalanceV2Activty target) {
    // Uses the window's decor view as the root to search for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConverbalanceV2Activty_ViewBinding(final ConverbalanceV2Activty target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back view is both stored in a field and wired for clicks, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener passes clicks through to onViewClicked, which switches on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConverVoucherAmount = Utils.findRequiredViewAsType(source, R.id.tv_conver_balance_amount, "field 'tvConverVoucherAmount'", TextView.class);
    target.etConverAmount = Utils.findRequiredViewAsType(source, R.id.et_conver_amount, "field 'etConverAmount'", TextView.class);
    // The convert and record list views have no field in the activity, so they are kept here only
    // to be unwired in unbind.
    view = Utils.findRequiredView(source, R.id.tv_conver_balance, "method 'onViewClicked'");
    tvConverBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_banlance_record_list, "method 'onViewClicked'");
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
    ConverbalanceV2Activty target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvConverVoucherAmount = null;
    target.etConverAmount = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConverBalanceView.setOnClickListener(null);
    tvConverBalanceView = null;
    recordListView.setOnClickListener(null);
    recordListView = null;
  }

  private View ivBackView;
  private View tvConverBalanceView;
  private View recordListView;
}
