/*
 * Binds DailyBillAct's title and back views and routes back clicks to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener, and it may be called only once.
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

public class DailyBillAct_ViewBinding implements Unbinder {
  private DailyBillAct target;

  @UiThread
  public DailyBillAct_ViewBinding(DailyBillAct target) {
    // Searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyBillAct_ViewBinding(final DailyBillAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // One lookup serves both the ivBack field and the click wiring.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    DailyBillAct target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }

  private View ivBackView;
}
