/*
 * Connects ConverBalanceActivity's annotated fields to views found by id, and sends clicks on the
 * back icon and the convert button to onViewClicked. unbind undoes both, and it can run only once
 * per binding.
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

public class ConverBalanceActivity_ViewBinding implements Unbinder {
  private ConverBalanceActivity target;

  private View backView;

  private View converView;

  @UiThread
  public ConverBalanceActivity_ViewBinding(ConverBalanceActivity target) {
    // With no explicit root, the window's decor view is searched, so every id in the activity
    // layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConverBalanceActivity_ViewBinding(final ConverBalanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, instead of leaving a null field to fail
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conver, "field 'converBtn' and method 'onViewClicked'");
    target.converBtn = Utils.castView(view, R.id.btn_conver, "field 'converBtn'", Button.class);
    converView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEt'", EditText.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConverBalanceActivity target = this.target;
    // A second call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.converBtn = null;
    target.amountEt = null;
    target.amountTv = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    converView.setOnClickListener(null);
    converView = null;
  }
}
