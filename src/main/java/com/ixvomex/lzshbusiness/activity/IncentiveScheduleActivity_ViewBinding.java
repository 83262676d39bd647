/*
 * Binds IncentiveScheduleActivity's seven view fields to its layout and sends clicks from the
 * withdraw, back and record views to the one onViewClicked method. The withdraw view is both a
 * field and a click source, so it is found once, cast to TextView, and kept for later listener
 * removal. The back and record views are kept only so their listeners can be removed. unbind
 * clears every field and listener and throws if it is called a second time.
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
import com.ixvomex.lzshbusiness.widght.ArcView;

public class IncentiveScheduleActivity_ViewBinding implements Unbinder {
  private IncentiveScheduleActivity target;

  private View withdrawView;

  private View recordView;

  private View backView;

  @UiThread
  public IncentiveScheduleActivity_ViewBinding(IncentiveScheduleActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentiveScheduleActivity_ViewBinding(final IncentiveScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.proView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'proView'", ArcView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    // A DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNnmber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNnmber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    recordView = view;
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
    IncentiveScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind fails fast instead
    // of touching the views again.
    this.target = null;

    target.tvTitle = null;
    target.proView = null;
    target.tvWithdraw = null;
    target.ivNnmber = null;
    target.tvNumber = null;
    target.ivMoney = null;
    target.tvMoney = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
