/*
 * Connects ShopCommentActivity's ten view fields and its back-button handler to the views in a
 * layout. The constructor looks up each required view by id, checks its type and stores it in the
 * activity. It attaches a debouncing click listener to the back view. unbind reverses this once:
 * it drops the target, nulls every field and detaches the listener, so a second call fails.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.widght.FlexibleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  private View backView;

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentActivity_ViewBinding(final ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each field is filled through a required lookup with a type check; the message string names
    // the field for the error that the lookup raises.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopTal = Utils.findRequiredViewAsType(source, R.id.tv_shop_tal, "field 'tvShopTal'", TextView.class);
    target.tvGoodsRating = Utils.findRequiredViewAsType(source, R.id.tv_goods_rating, "field 'tvGoodsRating'", TextView.class);
    target.rbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'rbGoods'", FlexibleRatingBar.class);
    target.tvEnvRating = Utils.findRequiredViewAsType(source, R.id.tv_env_rating, "field 'tvEnvRating'", TextView.class);
    target.rbEnv = Utils.findRequiredViewAsType(source, R.id.rb_env, "field 'rbEnv'", FlexibleRatingBar.class);
    target.tvServiceRating = Utils.findRequiredViewAsType(source, R.id.tv_service_rating, "field 'tvServiceRating'", TextView.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", FlexibleRatingBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    // The back view has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the rest to
    // onViewClicked.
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
    ShopCommentActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShopTal = null;
    target.tvGoodsRating = null;
    target.rbGoods = null;
    target.tvEnvRating = null;
    target.rbEnv = null;
    target.tvServiceRating = null;
    target.rbService = null;
    target.refreshLayout = null;
    target.listView = null;

    // Removing the listener stops the back view from calling into the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
