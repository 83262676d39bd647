/*
 * Connects SweepPayActivty's annotated view fields to views found under a root view and forwards
 * clicks on the back arrow and the pay button to its onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. Each lookup is required, so a layout missing
 * any of these ids fails at bind time with a message naming the field or method. unbind nulls
 * every field and both click listeners, and it can succeed only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class SweepPayActivty_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private SweepPayActivty target;

  private View backView;

  /**
   * Kept only so unbind can remove its listener; the activity has no field for the pay button.
   */
  private View payView;

  @UiThread
  public SweepPayActivty_ViewBinding(SweepPayActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepPayActivty_ViewBinding(final SweepPayActivty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSweepShopName = Utils.findRequiredViewAsType(source, R.id.tv_sweep_shop_name, "field 'tvSweepShopName'", TextView.class);
    target.tvSweepShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_sweep_shop_address, "field 'tvSweepShopAddress'", TextView.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.etVoucher = Utils.findRequiredViewAsType(source, R.id.et_voucher, "field 'etVoucher'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    // The pay button is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SweepPayActivty target = this.target;
    // A second call, or a call on a binding whose target is already cleared, throws instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivIcon = null;
    target.tvSweepShopName = null;
    target.tvSweepShopAddress = null;
    target.rbWx = null;
    target.rbAli = null;
    target.etVoucher = null;
    target.etAmount = null;

    // Listeners are removed so the views no longer reach the activity through these anonymous
    // classes after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
