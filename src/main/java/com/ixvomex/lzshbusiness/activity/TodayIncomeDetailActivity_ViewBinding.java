/*
 * Connects TodayIncomeDetailActivity's annotated fields to the views in its layout. It also sends
 * clicks on the title, the date icon, the staff label and the back button to onViewClicked. The
 * constructor looks up each view by id, casts it to the field's type, and keeps the clickable
 * views so that unbind can later remove their listeners. unbind clears every field and listener
 * and may be called only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class TodayIncomeDetailActivity_ViewBinding implements Unbinder {
  private TodayIncomeDetailActivity target;

  private View titleView;
  private View subView;
  private View staffView;
  private View backView;

  @UiThread
  public TodayIncomeDetailActivity_ViewBinding(TodayIncomeDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayIncomeDetailActivity_ViewBinding(final TodayIncomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept here, since
    // unbind has no listener of theirs to remove.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.tvOnlineIncome = Utils.findRequiredViewAsType(source, R.id.tv_online_income, "field 'tvOnlineIncome'", TextView.class);
    target.tvUnderlineNum = Utils.findRequiredViewAsType(source, R.id.tv_underline_num, "field 'tvUnderlineNum'", TextView.class);
    target.tvUnderlineIncome = Utils.findRequiredViewAsType(source, R.id.tv_underline_income, "field 'tvUnderlineIncome'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onViewClicked'");
    target.tvStaff = Utils.castView(view, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity; it is kept here only so that its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    TodayIncomeDetailActivity target = this.target;
    // Because target is set to null first, a second unbind fails here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSub = null;
    target.tvDate = null;
    target.tvOnlineNum = null;
    target.tvOnlineIncome = null;
    target.tvUnderlineNum = null;
    target.tvUnderlineIncome = null;
    target.tvIncome = null;
    target.lv = null;
    target.rlNoOrder = null;
    target.tvTurnover = null;
    target.tvStaff = null;

    // The listeners are removed so that the views no longer hold the activity through the
    // anonymous listener classes that capture it.
    titleView.setOnClickListener(null);
    titleView = null;
    subView.setOnClickListener(null);
    subView = null;
    staffView.setOnClickListener(null);
    staffView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
