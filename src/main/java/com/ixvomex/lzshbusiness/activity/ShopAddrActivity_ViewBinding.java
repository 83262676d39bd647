/*
 * Connects ShopAddrActivity's title and address fields to their views. It also sends clicks on the
 * back and confirm views to onViewClicked. unbind later nulls the fields and detaches both
 * listeners.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ShopAddrActivity_ViewBinding implements Unbinder {
  private ShopAddrActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public ShopAddrActivity_ViewBinding(ShopAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddrActivity_ViewBinding(final ShopAddrActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found by id in the source, and its type is checked before it is stored in the
    // activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etShopAddr = Utils.findRequiredViewAsType(source, R.id.et_shop_addr, "field 'etShopAddr'", EditText.class);
    // The back and confirm views are kept in fields only so unbind can remove their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards each click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ShopAddrActivity target = this.target;
    // Throws on a second unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etShopAddr = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
