/*
 * Connects BusinessScoreActivty to its layout. The constructor looks up each required view by id
 * under the source view, stores it in the activity's matching field, and attaches debounced click
 * listeners on the back and tv_sub views that forward to onViewClicked. unbind reverses this by
 * clearing the fields and both listeners, and it may run only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessScoreActivty_ViewBinding implements Unbinder {
  private BusinessScoreActivty target;

  private View backView;

  private View subView;

  @UiThread
  public BusinessScoreActivty_ViewBinding(BusinessScoreActivty target) {
    // With no source view given, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessScoreActivty_ViewBinding(final BusinessScoreActivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is both the ivBack field and a click target, so it is found once, cast, and
    // kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
    target.rgBusinessScore = Utils.findRequiredViewAsType(source, R.id.rg_business_score, "field 'rgBusinessScore'", RadioGroup.class);
    // tv_sub has no field in the activity, only a click handler, so the view is kept solely in
    // subView so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    subView = view;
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
    BusinessScoreActivty target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.lvList = null;
    target.llNoOrder = null;
    target.llHaveRoder = null;
    target.rgBusinessScore = null;

    // The listeners are removed so the views stop referring back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
