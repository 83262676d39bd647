/*
 * Connects a VoucherDetailActivty to its layout. The constructor fills the activity's twelve view
 * fields from source and adds a debounced click handler to the back image that forwards to the
 * activity's onViewClicked. unbind nulls all twelve fields, removes the back listener and marks
 * the binder as cleared, so a second call throws.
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

public class VoucherDetailActivty_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. The null check in unbind depends on
   * this.
   */
  private VoucherDetailActivty target;

  private View backView;

  @UiThread
  public VoucherDetailActivty_ViewBinding(VoucherDetailActivty target) {
    // Searches the whole window, so the activity's content view must already hold these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailActivty_ViewBinding(final VoucherDetailActivty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back image is looked up once and used both as the ivBack field and as a click source.
    // The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ten views are lookups only, with no listeners. Each throws if its id is absent
    // or the view has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVoucherShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_shop_title, "field 'tvVoucherShopTitle'", TextView.class);
    target.tvVoucherPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_pay_amount, "field 'tvVoucherPayAmount'", TextView.class);
    target.tvVoucherScore = Utils.findRequiredViewAsType(source, R.id.tv_voucher_score, "field 'tvVoucherScore'", TextView.class);
    target.tvVoucherAmount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_amount, "field 'tvVoucherAmount'", TextView.class);
    target.tvVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_voucher_type, "field 'tvVoucherType'", TextView.class);
    target.tvVoucherShop = Utils.findRequiredViewAsType(source, R.id.tv_voucher_shop, "field 'tvVoucherShop'", TextView.class);
    target.tvVoucherPayAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher_pay_amount1, "field 'tvVoucherPayAmount1'", TextView.class);
    target.tvVoucherDate = Utils.findRequiredViewAsType(source, R.id.tv_voucher_date, "field 'tvVoucherDate'", TextView.class);
    target.tvVoucherNo = Utils.findRequiredViewAsType(source, R.id.tv_voucher_no, "field 'tvVoucherNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailActivty target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind throws without
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivIcon = null;
    target.tvVoucherShopTitle = null;
    target.tvVoucherPayAmount = null;
    target.tvVoucherScore = null;
    target.tvVoucherAmount = null;
    target.tvVoucherType = null;
    target.tvVoucherShop = null;
    target.tvVoucherPayAmount1 = null;
    target.tvVoucherDate = null;
    target.tvVoucherNo = null;

    // Only the back view has a listener to remove, because the other bound views were never given
    // one.
    backView.setOnClickListener(null);
    backView = null;
  }
}
