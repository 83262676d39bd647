/*
 * Attaches a VoucherScoreActivty's view fields, including the rg_business_score radio group, to
 * views found under a root view. Clicks on the back icon and on tv_sub are routed to the
 * activity's onViewClicked. The two clicked views are held here so that unbind can remove their
 * listeners after nulling the activity's fields, and a second unbind throws.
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

public class VoucherScoreActivty_ViewBinding implements Unbinder {
  private VoucherScoreActivty target;

  private View viewIvBack;

  private View viewTvSub;

  @UiThread
  public VoucherScoreActivty_ViewBinding(VoucherScoreActivty target) {
    // The decor view serves as the lookup root, so the content view must already be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherScoreActivty_ViewBinding(final VoucherScoreActivty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Held here because unbind nulls the activity's ivBack field before it clears this listener.
    viewIvBack = view;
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
    // Only the radio group is bound here; the activity itself attaches its checked-change listener
    // in initData.
    target.rgBusinessScore = Utils.findRequiredViewAsType(source, R.id.rg_business_score, "field 'rgBusinessScore'", RadioGroup.class);
    // tv_sub gets only a click listener and is not stored on the activity.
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
    VoucherScoreActivty target = this.target;
    // Makes unbind single-use: a repeat call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.lvList = null;
    target.llNoOrder = null;
    target.llHaveRoder = null;
    target.rgBusinessScore = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
