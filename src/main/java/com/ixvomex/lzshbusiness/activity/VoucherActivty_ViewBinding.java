/*
 * Connects a VoucherActivty to its layout. The constructor finds the title text and the back
 * image, stores them in the activity's fields, and adds click handlers to the back image and three
 * voucher item views. Each handler passes the clicked view to the activity's onViewClicked. The
 * binder keeps its own references to the four clickable views so that unbind can later remove
 * their listeners and clear the activity's fields. Each binder can be unbound only once.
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

public class VoucherActivty_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a null value means the bindings are already
   * cleared.
   */
  private VoucherActivty target;

  private View backView;

  private View voucherItem1View;

  private View voucherItem2View;

  private View voucherItem3View;

  @UiThread
  public VoucherActivty_ViewBinding(VoucherActivty target) {
    // Looks up views in the whole window's decor view, so the activity's layout must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivty_ViewBinding(final VoucherActivty target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted field text in the message, when the id is
    // missing from source or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The handler captures the final target parameter, so the view holds a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three voucher items are only click sources and are not stored on the activity.
    // onViewClicked has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.voucher_item_1, "method 'onViewClicked'");
    voucherItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_item_2, "method 'onViewClicked'");
    voucherItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_item_3, "method 'onViewClicked'");
    voucherItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherActivty target = this.target;
    // Reading target first and nulling it before clearing anything makes a second unbind fail here
    // rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    // Removing each listener drops the view's hold on the activity through the anonymous handler.
    backView.setOnClickListener(null);
    backView = null;
    voucherItem1View.setOnClickListener(null);
    voucherItem1View = null;
    voucherItem2View.setOnClickListener(null);
    voucherItem2View = null;
    voucherItem3View.setOnClickListener(null);
    voucherItem3View = null;
  }
}
