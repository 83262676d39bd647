/*
 * Connects ShopQRActivity to its layout. It fills the title, back and QR image fields, and sends
 * taps on the back button and both QR buttons to onViewClicked. It keeps the three clickable views
 * so that unbind can remove their listeners and clear every reference. A missing id makes the
 * lookup fail, with a message naming the field or method that needed it.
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

public class ShopQRActivity_ViewBinding implements Unbinder {
  private ShopQRActivity target;

  private View ivBackView;
  private View btnQrAgentView;
  private View btnQrUserView;

  @UiThread
  public ShopQRActivity_ViewBinding(ShopQRActivity target) {
    // The activity's layout must already be set, since every lookup searches its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopQRActivity_ViewBinding(final ShopQRActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivBack field and the click handler. castView throws an error
    // naming ivBack if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps that come before the main thread has handled the previous one are ignored, so a quick
    // double tap on a QR button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // The QR image is bound only as a field and gets no click listener.
    target.iamgeViewQr = Utils.findRequiredViewAsType(source, R.id.imgv_qr, "field 'iamgeViewQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_qr_agent, "method 'onViewClicked'");
    btnQrAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_user, "method 'onViewClicked'");
    btnQrUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopQRActivity target = this.target;
    // A second call throws rather than clearing already-null fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.iamgeViewQr = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnQrAgentView.setOnClickListener(null);
    btnQrAgentView = null;
    btnQrUserView.setOnClickListener(null);
    btnQrUserView = null;
  }
}
