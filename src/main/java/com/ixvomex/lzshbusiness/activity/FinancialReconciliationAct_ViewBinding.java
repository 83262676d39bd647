/*
 * Fills FinancialReconciliationAct's bound fields from its layout and wires four clickable views
 * to its onViewClicked, which tells them apart by id. ll_record has a click binding but no field,
 * so only this class keeps a reference to it. unbind clears the six fields, then detaches and
 * drops the four stored views. It may run once; a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class FinancialReconciliationAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FinancialReconciliationAct target;

  /**
   * These four fields keep the clickable views only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvHistoryBillView;

  private View tvWithdrawCashView;

  private View llRecordView;

  @UiThread
  public FinancialReconciliationAct_ViewBinding(FinancialReconciliationAct target) {
    // Searches from the decor view, i.e. the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialReconciliationAct_ViewBinding(final FinancialReconciliationAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener forwards the tapped view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_bill, "field 'tvHistoryBill' and method 'onViewClicked'");
    target.tvHistoryBill = Utils.castView(view, R.id.tv_history_bill, "field 'tvHistoryBill'", TextView.class);
    tvHistoryBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash' and method 'onViewClicked'");
    target.tvWithdrawCash = Utils.castView(view, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    tvWithdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // There is no castView step because no field receives this view; it is stored only so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    llRecordView = view;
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
    FinancialReconciliationAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvHistoryBill = null;
    target.tvWithdrawCash = null;
    target.tvPrice = null;
    target.lv = null;

    // Each stored view loses its listener, which releases the anonymous class holding the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHistoryBillView.setOnClickListener(null);
    tvHistoryBillView = null;
    tvWithdrawCashView.setOnClickListener(null);
    tvWithdrawCashView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
