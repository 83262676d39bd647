/*
 * Binds the password-reset screen's views to fields of the given activity and sends clicks on the
 * verification-code button, the submit button and the back image to its onViewClicked, each
 * through a debounced listener. The constructor looks up every view by ID under the source view
 * and throws if one is missing or of the wrong type. unbind must run once, later, to null those
 * fields and detach the three listeners; a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ReSetActivity_ViewBinding implements Unbinder {
  private ReSetActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's own field has
   * been nulled.
   */
  private View timeButtonView;

  private View loginButtonView;

  private View ivBackView;

  @UiThread
  public ReSetActivity_ViewBinding(ReSetActivity target) {
    // With no source view given, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetActivity_ViewBinding(final ReSetActivity target, View source) {
    this.target = target;

    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerCode'", EditText.class);
    View view;
    // The description string is used only in the exception message when the ID is not found.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.btn_get_verification_code, "field 'timeButton'", Button.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.btn_login, "field 'btLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetActivity target = this.target;
    // A second unbind is treated as an error rather than ignored, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etVerCode = null;
    target.timeButton = null;
    target.etNewPwd = null;
    target.btLogin = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
