/*
 * Connects SearchOrderActivity's annotated fields and click handler to the views in a layout. It
 * finds each required view by id and writes it into the activity's fields. It sends clicks on the
 * back and search views to onViewClicked. unbind clears all of this, and it can run only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // With no explicit root, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // The back view fills the ivBack field and also receives a click listener, so one lookup
    // covers both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards each click to the
    // activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvAllOrder = Utils.findRequiredViewAsType(source, R.id.lv_all_order, "field 'lvAllOrder'", ListView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_topsearch_search, "field 'etSearch'", EditText.class);
    // The search view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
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
    SearchOrderActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvAllOrder = null;
    target.rlNoOrder = null;
    target.refreshLayout = null;
    target.etSearch = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
