/*
 * Binds ShopCouponActivity's views. It finds the required ListView lv for listView and routes
 * clicks on iv_back and tv_sub to onViewClicked through debouncing listeners. Both clickable views
 * are kept so unbind can detach their listeners. unbind clears the target and every bound
 * reference, and throws if it is called a second time.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

/**
 * Provides unbinding from fields and methods specified in {@link ShopCouponActivity}.
 */
public class ShopCouponActivity_ViewBinding implements Unbinder {
  private ShopCouponActivity target;

  private View backView;

  private View subView;

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    // With no root given, views are looked up from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponActivity_ViewBinding(final ShopCouponActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    subView = view;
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
    ShopCouponActivity target = this.target;
    // Because the first call sets target to null, a second unbind fails at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
