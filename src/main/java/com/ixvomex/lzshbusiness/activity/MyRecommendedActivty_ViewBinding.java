/*
 * Connects MyRecommendedActivty to its layout. The constructor looks up the QR image view and
 * seven share buttons under a root view, and stores the image and three of the buttons in the
 * activity's fields. Every button gets a listener that forwards the click to the activity's
 * onViewClicked. Each button view is also kept in a field here, so unbind can detach the listeners
 * and clear the activity's fields; after that, this binding cannot be used again.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class MyRecommendedActivty_ViewBinding implements Unbinder {
  private MyRecommendedActivty target;

  /**
   * Each of these seven fields keeps its button only so unbind can remove the listener. Four of
   * them (WX openid, balance, pay, agent) are held nowhere else, since the activity has no field
   * for them.
   */
  private View viewShareUser;

  private View viewShareBusiness;

  private View viewShareQr;

  private View viewShareWxOpenid;

  private View viewShareBalance;

  private View viewSharePay;

  private View viewShareAgent;

  @UiThread
  public MyRecommendedActivty_ViewBinding(MyRecommendedActivty target) {
    // With only the activity given, the window's decor view is the root searched, so every id must
    // be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendedActivty_ViewBinding(final MyRecommendedActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw if the id is absent or the view has the wrong
    // class; the quoted text names the field or method in that error.
    target.iamgeViewQr = Utils.findRequiredViewAsType(source, R.id.imgv_qr, "field 'iamgeViewQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_user, "field 'tvShareUser' and method 'onViewClicked'");
    target.tvShareUser = Utils.castView(view, R.id.btn_share_user, "field 'tvShareUser'", Button.class);
    viewShareUser = view;
    // DebouncingOnClickListener passes a click on only if no other debounced click was handled in
    // the same frame, so a quick double tap across these buttons reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_business, "field 'tvShareBusiness' and method 'onViewClicked'");
    target.tvShareBusiness = Utils.castView(view, R.id.btn_share_business, "field 'tvShareBusiness'", Button.class);
    viewShareBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qr, "field 'tvShareQr' and method 'onViewClicked'");
    target.tvShareQr = Utils.castView(view, R.id.btn_share_qr, "field 'tvShareQr'", Button.class);
    viewShareQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wx_openid, "method 'onViewClicked'");
    viewShareWxOpenid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_balance, "method 'onViewClicked'");
    viewShareBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_pay, "method 'onViewClicked'");
    viewSharePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_agent, "method 'onViewClicked'");
    viewShareAgent = view;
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
    MyRecommendedActivty target = this.target;
    // A second unbind throws here, because target is cleared on the first call before anything
    // else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeViewQr = null;
    target.tvShareUser = null;
    target.tvShareBusiness = null;
    target.tvShareQr = null;

    // Listeners are removed as well as fields nulled, so the button views no longer hold the
    // anonymous listeners, which capture the activity.
    viewShareUser.setOnClickListener(null);
    viewShareUser = null;
    viewShareBusiness.setOnClickListener(null);
    viewShareBusiness = null;
    viewShareQr.setOnClickListener(null);
    viewShareQr = null;
    viewShareWxOpenid.setOnClickListener(null);
    viewShareWxOpenid = null;
    viewShareBalance.setOnClickListener(null);
    viewShareBalance = null;
    viewSharePay.setOnClickListener(null);
    viewSharePay = null;
    viewShareAgent.setOnClickListener(null);
    viewShareAgent = null;
  }
}
