/*
 * Connects BusinessCheckFailActivity's fields to views in its layout and sends clicks to its
 * onViewClicked. The title, back image and reason label become activity fields. The submit button
 * gets only a click listener. unbind() may be called once, and it clears both the fields and the
 * listeners.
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

public class BusinessCheckFailActivity_ViewBinding implements Unbinder {
  private BusinessCheckFailActivity target;

  private View ivBackView;

  private View btnSummitView;

  @UiThread
  public BusinessCheckFailActivity_ViewBinding(BusinessCheckFailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout has to be
    // in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCheckFailActivity_ViewBinding(final BusinessCheckFailActivity target,
      View source) {
    this.target = target;

    View view;
    // Order of lookups does not matter: each is independent and throws on a missing id or wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The activity declares no field for btn_summit, so this view is stored only in the binding,
    // where unbind() can still reach it.
    view = Utils.findRequiredView(source, R.id.btn_summit, "method 'onViewClicked'");
    btnSummitView = view;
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
    BusinessCheckFailActivity target = this.target;
    // A second unbind throws instead of touching listener references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvReason = null;

    // Removing the listeners releases the anonymous classes that captured the activity as target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSummitView.setOnClickListener(null);
    btnSummitView = null;
  }
}
