/*
 * Binds the splash screen's version label. The constructor finds tv_version under the window's
 * decor view and stores it in the activity's tvVersion field, throwing if it is missing or is not
 * a TextView. unbind clears that field once and throws if called a second time.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class SplashAct_ViewBinding implements Unbinder {
  private SplashAct target;

  @UiThread
  public SplashAct_ViewBinding(SplashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAct_ViewBinding(SplashAct target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
  }
}
