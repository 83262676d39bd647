/*
 * Writes the bound views straight into the activity's fields, so those fields must not be private.
 * Every id must be present in the source view, because a missing required view makes Butter Knife
 * throw during binding. The three clickable views are kept here so unbind can detach their
 * listeners. unbind may run only once.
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
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

/**
 * Butter Knife binding for WithdrawCashPwdActivity. The constructor fills the activity's view
 * fields and sends clicks on back, get-code and confirm to onViewClicked; unbind() undoes both.
 */
public class WithdrawCashPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private WithdrawCashPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  private View btnGetVerCodeView;

  private View btnConfirmView;

  @UiThread
  public WithdrawCashPwdActivity_ViewBinding(WithdrawCashPwdActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashPwdActivity_ViewBinding(final WithdrawCashPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'passLayout'", PassWordLayout.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerCode' and method 'onViewClicked'");
    target.btnGetVerCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerCode'", Button.class);
    btnGetVerCodeView = view;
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
    WithdrawCashPwdActivity target = this.target;
    // Calling unbind twice fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.passLayout = null;
    target.etVerCode = null;
    target.btnConfirm = null;
    target.tvTel = null;
    target.btnGetVerCode = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnGetVerCodeView.setOnClickListener(null);
    btnGetVerCodeView = null;
  }
}
