/*
 * Binds OrderFragment's tab strip, pager, search text and scan icon to its fields, and sends
 * clicks on the scan icon and the search bar to onViewClicked. The two clickable views are kept so
 * that unbind can detach their listeners and clear every reference it set.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * These two fields keep the clickable views so that unbind can remove their listeners.
   */
  private View viewTvSearch;

  private View viewLlSearch;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_topsearch_search, "field 'etSearch'", TextView.class);
    // One lookup fills the tvSearch field and also provides the click source. castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ImageView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search bar only handles clicks and has no fragment field, so viewLlSearch holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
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
    OrderFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvSearch = null;

    // Detaching the listeners drops the references they captured to the fragment.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
