/*
 * Looks up UserRuleActivity's single WebView in its layout and clears that field again on unbind.
 * There are no click listeners to remove.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class UserRuleActivity_ViewBinding implements Unbinder {
  private UserRuleActivity target;

  @UiThread
  public UserRuleActivity_ViewBinding(UserRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRuleActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
