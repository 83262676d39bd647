/*
 * Wires ShopQRCodeActivity's views and clicks: it looks up each required view in the given root,
 * assigns the activity's fields, and routes back and download clicks to onViewClicked through
 * debouncing listeners. unbind reverses this exactly once.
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

public class ShopQRCodeActivity_ViewBinding implements Unbinder {
  private ShopQRCodeActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners; download_mob has
   * no field on the activity.
   */
  private View viewBack;

  private View viewDownload;

  @UiThread
  public ShopQRCodeActivity_ViewBinding(ShopQRCodeActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopQRCodeActivity_ViewBinding(final ShopQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing or has the wrong type, so layout and field types
    // must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself,
    // so a double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tvShopAddr'", TextView.class);
    target.ivShopQRCode = Utils.findRequiredViewAsType(source, R.id.iv_shop_qrcode, "field 'ivShopQRCode'", ImageView.class);
    target.ivShopQRBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'ivShopQRBg'", ImageView.class);
    target.tvImgShopName = Utils.findRequiredViewAsType(source, R.id.tv_img_shop_name, "field 'tvImgShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_mob, "method 'onViewClicked'");
    viewDownload = view;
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
    ShopQRCodeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvShopAddr = null;
    target.ivShopQRCode = null;
    target.ivShopQRBg = null;
    target.tvImgShopName = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
