/*
 * Wires ScoreToVoucherActivty's fields to views in its layout and forwards clicks on iv_back and
 * tv_sub to the activity's onViewClicked through debouncing listeners. The two clickable views are
 * kept in fields of this class so that unbind can detach their listeners. unbind nulls the target
 * first, which makes a repeated call throw IllegalStateException, and then clears every bound
 * field.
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

public class ScoreToVoucherActivty_ViewBinding implements Unbinder {
  private ScoreToVoucherActivty target;

  private View viewIvBack;

  private View viewTvSub;

  @UiThread
  public ScoreToVoucherActivty_ViewBinding(ScoreToVoucherActivty target) {
    // This constructor searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreToVoucherActivty_ViewBinding(final ScoreToVoucherActivty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is both a field and a click source, so it is looked up once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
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
    // The view with id rl_have_order is bound as a LinearLayout; the lookup throws at bind time if
    // the view in the layout is of another class.
    target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
    // tv_sub has no field, only a listener, so its view is held in viewTvSub for unbind.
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
    ScoreToVoucherActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.lvList = null;
    target.llNoOrder = null;
    target.llHaveRoder = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
