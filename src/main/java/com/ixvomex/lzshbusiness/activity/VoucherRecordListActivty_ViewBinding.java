/*
 * Attaches a VoucherRecordListActivty's view fields to views found under a root view, and routes
 * clicks on the back icon and the tv_sub view to the activity's onViewClicked. The two clicked
 * views are kept here so that unbind can detach their listeners, and unbind may be called only
 * once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoucherRecordListActivty_ViewBinding implements Unbinder {
  private VoucherRecordListActivty target;

  private View viewIvBack;

  private View viewTvSub;

  @UiThread
  public VoucherRecordListActivty_ViewBinding(VoucherRecordListActivty target) {
    // Uses the activity window's decor view as the lookup root, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherRecordListActivty_ViewBinding(final VoucherRecordListActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so that unbind can still reach the view after the activity's ivBack field has been
    // set to null.
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
    // tv_sub is looked up only to attach its listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    viewTvSub = view;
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
    VoucherRecordListActivty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.lvList = null;
    target.llNoOrder = null;
    target.llHaveRoder = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
