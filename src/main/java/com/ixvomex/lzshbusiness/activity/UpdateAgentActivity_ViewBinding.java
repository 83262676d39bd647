/*
 * Binds UpdateAgentActivity's title, back button, pager and description views from its layout, and
 * sends back-button clicks to onViewClicked through a debouncing listener. The back button's view
 * is kept so that unbind can remove its listener. unbind clears all four fields and throws if it
 * is called a second time.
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

public class UpdateAgentActivity_ViewBinding implements Unbinder {
  private UpdateAgentActivity target;

  private View ivBackView;

  @UiThread
  public UpdateAgentActivity_ViewBinding(UpdateAgentActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAgentActivity_ViewBinding(final UpdateAgentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvVipDec = Utils.findRequiredViewAsType(source, R.id.tv_vip_dec, "field 'tvVipDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mViewPager = null;
    target.tvVipDec = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
