/*
 * Connects ShopLinkmanActivity to its layout. It fills the title and contact input fields and
 * routes taps on the back and confirm buttons to the activity's onViewClicked. It keeps both
 * button views so that unbind can remove their listeners and clear all references. A missing id
 * makes the lookup fail, with a message naming the field or method.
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

public class ShopLinkmanActivity_ViewBinding implements Unbinder {
  private ShopLinkmanActivity target;

  private View ivBackView;
  private View btnConfirmView;

  @UiThread
  public ShopLinkmanActivity_ViewBinding(ShopLinkmanActivity target) {
    // Binding against the decor view requires the activity's content view to already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLinkmanActivity_ViewBinding(final ShopLinkmanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Repeated taps that arrive before the main thread has handled the first are dropped, so
    // confirm starts only one save per burst of taps.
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
    ShopLinkmanActivity target = this.target;
    // Unbinding twice is rejected with an exception rather than ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.etLinkman = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
