/*
 * Binds ShopIntroduceActivity's tvTitle and etIntroduce and routes clicks on iv_back and
 * btn_confirm to onViewClicked through debouncing listeners. Both clickable views are kept so
 * unbind can detach their listeners. unbind nulls the target, both fields and both listeners, and
 * throws if it runs twice.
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

/**
 * Provides unbinding from fields and methods specified in {@link ShopIntroduceActivity}.
 */
public class ShopIntroduceActivity_ViewBinding implements Unbinder {
  private ShopIntroduceActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public ShopIntroduceActivity_ViewBinding(ShopIntroduceActivity target) {
    // Using the decor view as root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopIntroduceActivity_ViewBinding(final ShopIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_confirm is required in the layout; if it is missing the lookup throws with the given
    // description rather than leaving confirm unbound.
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
    ShopIntroduceActivity target = this.target;
    // Since target is cleared on the first call, a repeated unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etIntroduce = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
