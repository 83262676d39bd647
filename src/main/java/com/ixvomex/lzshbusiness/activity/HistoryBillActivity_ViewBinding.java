/*
 * Binds HistoryBillActivity's title, staff label, back icon, date control and bill list, and sends
 * clicks on the first four to the activity's onViewClicked. Each clickable view is stored both on
 * the activity and here, so unbind can clear the activity's fields and detach every listener.
 * Construct it on the UI thread once the layout is set; calling unbind twice throws.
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

public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  private View viewTvTitle;

  private View viewTvStaff;

  private View viewIvBack;

  private View viewTvSub;

  @UiThread
  public HistoryBillActivity_ViewBinding(HistoryBillActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryBillActivity_ViewBinding(final HistoryBillActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // Debouncing drops a rapid second tap, so one tap on the title opens a single staff dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onViewClicked'");
    target.tvStaff = Utils.castView(view, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    viewTvStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bill list gets no click binding and is only stored on the activity.
    target.lv_history_bill = Utils.findRequiredViewAsType(source, R.id.list_history_bill, "field 'lv_history_bill'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target keeps the activity reachable for these writes after this.target has
    // been cleared; fields are nulled before the listeners are detached.
    target.tvTitle = null;
    target.tvStaff = null;
    target.ivBack = null;
    target.tvSub = null;
    target.lv_history_bill = null;

    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvStaff.setOnClickListener(null);
    viewTvStaff = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
