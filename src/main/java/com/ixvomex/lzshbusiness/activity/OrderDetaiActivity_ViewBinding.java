/*
 * Connects OrderDetaiActivity's annotated view fields and click handler to views found under a
 * given root. The constructor finds each id, throwing with a descriptive message when one is
 * missing, and casts it into the activity field. For six clickable ids it installs a debouncing
 * listener that forwards to onViewClicked and keeps those views so unbind can detach them. unbind
 * clears the activity's fields and the listeners and throws if called a second time. The
 * one-argument constructor searches the window's decor view.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class OrderDetaiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderDetaiActivity target;

  /**
   * Each of these six view fields is kept only so unbind can remove its listener.
   */
  private View viewTvCancleOrder;

  private View viewBtnPay;

  private View viewBtnChangeTable;

  private View viewBtnAddOrder;

  private View viewIvBack;

  private View viewBtnPrintOrder;

  @UiThread
  public OrderDetaiActivity_ViewBinding(OrderDetaiActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetaiActivity_ViewBinding(final OrderDetaiActivity target, View source) {
    this.target = target;

    View view;
    target.tvRamadhinAs = Utils.findRequiredViewAsType(source, R.id.tv_ramadhin_as, "field 'tvRamadhinAs'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    // One lookup serves as both the field and the click target; the description text appears only
    // in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder' and method 'onViewClicked'");
    target.tvCancleOrder = Utils.castView(view, R.id.tv_cancle_order, "field 'tvCancleOrder'", TextView.class);
    viewTvCancleOrder = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_table, "field 'btnChangeTable' and method 'onViewClicked'");
    target.btnChangeTable = Utils.castView(view, R.id.btn_change_table, "field 'btnChangeTable'", Button.class);
    viewBtnChangeTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btnAddOrder' and method 'onViewClicked'");
    target.btnAddOrder = Utils.castView(view, R.id.btn_add_order, "field 'btnAddOrder'", Button.class);
    viewBtnAddOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and print views get no field in the activity, only the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_order, "method 'onViewClicked'");
    viewBtnPrintOrder = view;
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
    OrderDetaiActivity target = this.target;
    // Clearing target before the work means a repeated call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbound.
    target.tvRamadhinAs = null;
    target.tvCreatedTime = null;
    target.tvCancleOrder = null;
    target.btnPay = null;
    target.lv = null;
    target.rl = null;
    target.btnChangeTable = null;
    target.btnAddOrder = null;

    viewTvCancleOrder.setOnClickListener(null);
    viewTvCancleOrder = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnChangeTable.setOnClickListener(null);
    viewBtnChangeTable = null;
    viewBtnAddOrder.setOnClickListener(null);
    viewBtnAddOrder = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPrintOrder.setOnClickListener(null);
    viewBtnPrintOrder = null;
  }
}
