/*
 * Binds LoginActivity's two input fields and four clickable views to its layout. The login,
 * register, forget-password and rule views are each found once and cast into the activity's field.
 * Each is also kept in a local field and given a debouncing listener that forwards to
 * onViewClicked, which tells them apart by id. unbind may run only once: it nulls all six activity
 * fields, removes the four listeners and releases the held views.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View registerView;

  private View forgetPwdView;

  private View ruleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btLogin' and method 'onViewClicked'");
    // The view is already found, so castView only checks its type and assigns it, and the same
    // instance also gets the listener.
    target.btLogin = Utils.castView(view, R.id.btn_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    ruleView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the views twice.
    this.target = null;

    target.etTel = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.tvRule = null;

    // Each held view loses its listener before it is released, so no click can reach the activity
    // after unbind.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
