/*
 * Connects ShopLinkNumberActivity to its layout. The constructor looks up the title and input
 * views and stores them in the activity's fields. It also sends clicks on the back and confirm
 * buttons to onViewClicked, and keeps both button views so that unbind can remove their listeners
 * and clear every reference. Each lookup fails with an error naming the field or method if its id
 * is missing from the layout.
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

public class ShopLinkNumberActivity_ViewBinding implements Unbinder {
  private ShopLinkNumberActivity target;

  private View ivBackView;
  private View btnConfirmView;

  @UiThread
  public ShopLinkNumberActivity_ViewBinding(ShopLinkNumberActivity target) {
    // This form searches the activity's whole window, so the layout must already be set when it is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLinkNumberActivity_ViewBinding(final ShopLinkNumberActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLinkmanNumber = Utils.findRequiredViewAsType(source, R.id.et_linkman_number, "field 'etLinkmanNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap on confirm sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ShopLinkNumberActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.etLinkmanNumber = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
