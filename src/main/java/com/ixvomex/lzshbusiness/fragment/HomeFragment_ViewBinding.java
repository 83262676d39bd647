/*
 * Binds views found under a layout root into a HomeFragment's fields and routes taps on eight of
 * those views to the fragment's single onViewClicked method. The constructor does all lookups and
 * listener wiring at once, and unbind later reverses both. The fragment fields and the eight
 * clicked views are the shared state, so unbind must follow a completed constructor and may run
 * only once.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.widght.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared, which is how a
   * second unbind is detected.
   */
  private HomeFragment target;

  /**
   * This and the other View fields exist only so unbind can detach the click listeners it set.
   */
  private View busNameView;

  private View shopQrCodeView;

  private View cvView;

  private View allOrderView;

  private View marqueeView;

  private View dailyBillView;

  /**
   * The daily-order, daily-bill and new QR code views have no fragment field, so these references
   * are the only ones kept.
   */
  private View dailyOrderView;

  private View shopQrCodeNewView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws at that step. Fields
   * assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", ViewPager.class);
    // Finding the view first and casting it separately lets one View both fill a fragment field
    // and get a listener. The description string names both and is used only in the error message.
    view = Utils.findRequiredView(source, R.id.bus_name, "field 'tvBusName' and method 'onViewClicked'");
    target.tvBusName = Utils.castView(view, R.id.bus_name, "field 'tvBusName'", TextView.class);
    busNameView = view;
    // Each anonymous listener captures target. The debouncing base drops a repeat tap that arrives
    // before the previous one has been handled, so double taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNumber'", TextView.class);
    target.tvDailyOrder = Utils.findRequiredViewAsType(source, R.id.tv_daily_order, "field 'tvDailyOrder'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDailyBill = Utils.findRequiredViewAsType(source, R.id.tv_daily_bill, "field 'tvDailyBill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_qrcode, "field 'ivShopQRCode' and method 'onViewClicked'");
    target.ivShopQRCode = Utils.castView(view, R.id.iv_shop_qrcode, "field 'ivShopQRCode'", ImageView.class);
    shopQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv, "field 'cv' and method 'onViewClicked'");
    target.cv = Utils.castView(view, R.id.cv, "field 'cv'", CardView.class);
    cvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mzBannerView'", MZBannerView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMarqueeOne, "field 'tvMarqueeTextView' and method 'onViewClicked'");
    target.tvMarqueeTextView = Utils.castView(view, R.id.tvMarqueeOne, "field 'tvMarqueeTextView'", MarqueeTextView.class);
    marqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here only a listener is set and no field is filled. All eight listeners call the same method
    // with the clicked View, so that method must tell the sources apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.rl_daily_bill, "method 'onViewClicked'");
    dailyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daily_order, "method 'onViewClicked'");
    dailyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_qrcode_new, "method 'onViewClicked'");
    shopQrCodeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners so the destroyed layout is not kept
   * alive through the binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local before nulling it means a second call finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the sixteen fields the constructor assigned are cleared. The three listener-only
    // views were never stored on the fragment.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvBusName = null;
    target.ivIcon = null;
    target.tvOrderNumber = null;
    target.tvDailyOrder = null;
    target.tvAmount = null;
    target.tvDailyBill = null;
    target.ivShopQRCode = null;
    target.cv = null;
    target.tvAllOrder = null;
    target.tvShopTime = null;
    target.refreshLayout = null;
    target.mzBannerView = null;
    target.rlMsg = null;
    target.tvMarqueeTextView = null;

    // Removing each listener drops the view-to-fragment reference it captured. These fields are
    // non-null here only because the constructor set all eight before returning.
    busNameView.setOnClickListener(null);
    busNameView = null;
    shopQrCodeView.setOnClickListener(null);
    shopQrCodeView = null;
    cvView.setOnClickListener(null);
    cvView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    marqueeView.setOnClickListener(null);
    marqueeView = null;
    dailyBillView.setOnClickListener(null);
    dailyBillView = null;
    dailyOrderView.setOnClickListener(null);
    dailyOrderView = null;
    shopQrCodeNewView.setOnClickListener(null);
    shopQrCodeNewView = null;
  }
}
