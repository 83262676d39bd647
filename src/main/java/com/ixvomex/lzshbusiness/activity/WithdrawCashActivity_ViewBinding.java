/*
 * Connects WithdrawCashActivity's view fields and its click handler to the inflated layout, and
 * undoes those bindings in unbind. The constructor looks up each view by id through Utils and
 * fails when a required view is absent. It routes clicks on the back, confirm, withdraw-all, ali
 * and wx views to target.onViewClicked. Those five views are kept in fields so that unbind can
 * remove their listeners, and unbind can succeed only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.widght.AmountEditText;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private WithdrawCashActivity target;

  /**
   * Each kept view is the one given a click listener, so unbind can detach that listener later.
   */
  private View backView;

  private View confirmView;

  private View withdrawAllView;

  private View aliView;

  private View wxView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the method, for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvWxNickName = Utils.findRequiredViewAsType(source, R.id.tv_wx_nickname, "field 'tvWxNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", LinearLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.ivAliIsCheck = Utils.findRequiredViewAsType(source, R.id.iv_ali_ischeck, "field 'ivAliIsCheck'", RadioButton.class);
    target.ivWxIsCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_ischeck, "field 'ivWxIsCheck'", RadioButton.class);
    // tv_withdraw_all is bound only for its click, with no field, so only the View reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onViewClicked'");
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etMoney = null;
    target.btnConfirm = null;
    target.tvAliAccount = null;
    target.tvWxNickName = null;
    target.rlAli = null;
    target.rlWx = null;
    target.tvWithdrawMoney = null;
    target.ivAliIsCheck = null;
    target.ivWxIsCheck = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
  }
}
