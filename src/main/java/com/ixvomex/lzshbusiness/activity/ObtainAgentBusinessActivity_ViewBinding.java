/*
 * Binds ObtainAgentBusinessActivity's title, back icon, pager and description views by id from a
 * root view. Taps on the back icon, upgrade button and invite button are routed to its
 * onViewClicked through debounced listeners. The three clickable views are kept here so unbind can
 * detach their listeners and null the activity's fields; unbind may be called only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ObtainAgentBusinessActivity_ViewBinding implements Unbinder {
  private ObtainAgentBusinessActivity target;

  /**
   * The upgrade and invite buttons have no field in the activity, so these references are the only
   * way unbind can reach them.
   */
  private View viewBack;

  private View viewUpdateAgent;

  private View viewInviteFriend;

  @UiThread
  public ObtainAgentBusinessActivity_ViewBinding(ObtainAgentBusinessActivity target) {
    // The decor view is used as the root, so ids are looked up in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObtainAgentBusinessActivity_ViewBinding(final ObtainAgentBusinessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing view_pager or tv_vip_dec id makes construction throw, since both are required.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvVipDec = Utils.findRequiredViewAsType(source, R.id.tv_vip_dec, "field 'tvVipDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_agent, "method 'onViewClicked'");
    viewUpdateAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onViewClicked'");
    viewInviteFriend = view;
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
    ObtainAgentBusinessActivity target = this.target;
    // Clearing target first makes a second unbind fail here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mViewPager = null;
    target.tvVipDec = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpdateAgent.setOnClickListener(null);
    viewUpdateAgent = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
  }
}
