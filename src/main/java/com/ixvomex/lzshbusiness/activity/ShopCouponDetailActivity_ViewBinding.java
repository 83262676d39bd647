/*
 * Binds ShopCouponDetailActivity's views from its layout. iv_back becomes both the ivBack field
 * and a click source, eight TextViews fill the other fields, and tv_sub is a click source only.
 * Both clicks go to onViewClicked through debouncing listeners. The two clickable views are kept
 * so unbind can detach their listeners; unbind clears the target, all nine fields and both
 * listeners, and throws if it is called twice.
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

/**
 * Provides unbinding from fields and methods specified in {@link ShopCouponDetailActivity}.
 */
public class ShopCouponDetailActivity_ViewBinding implements Unbinder {
  private ShopCouponDetailActivity target;

  private View backView;

  private View subView;

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(ShopCouponDetailActivity target) {
    // Without an explicit root, lookups start at the activity's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponDetailActivity_ViewBinding(final ShopCouponDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is looked up once and castView checks that it is an ImageView, so one view serves
    // both the field and the listener. A missing or wrongly typed view throws with the given
    // description string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponMonney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_monney, "field 'tvCouponMonney'", TextView.class);
    target.tvUseAttain = Utils.findRequiredViewAsType(source, R.id.tv_use_attain, "field 'tvUseAttain'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    // tv_sub is required here as well, so the detail layout must contain it even though
    // onViewClicked ignores its id.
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
    ShopCouponDetailActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv = null;
    target.tvShopName = null;
    target.tvCouponType = null;
    target.tvCouponMonney = null;
    target.tvUseAttain = null;
    target.tvCouponNumber = null;
    target.tvCouponTime = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    backView.setOnClickListener(null);
    backView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
