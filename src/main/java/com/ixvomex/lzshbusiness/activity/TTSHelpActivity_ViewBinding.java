/*
 * Binds TTSHelpActivity's tab layout, pager and title fields from a root view and routes
 * back-arrow clicks to onViewClicked. The single-argument constructor uses the activity window's
 * decor view as the root. Every view is required, so a missing id fails when binding. unbind nulls
 * the fields, removes the click listener and throws if the bindings were already cleared.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class TTSHelpActivity_ViewBinding implements Unbinder {
  private TTSHelpActivity target;

  /**
   * Only reference to the back arrow, since the activity has no field for it; unbind needs it to
   * remove the listener.
   */
  private View backView;

  @UiThread
  public TTSHelpActivity_ViewBinding(TTSHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTSHelpActivity_ViewBinding(final TTSHelpActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // finish() is called once per tap.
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
    TTSHelpActivity target = this.target;
    // Guards against unbinding twice; the target field is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
