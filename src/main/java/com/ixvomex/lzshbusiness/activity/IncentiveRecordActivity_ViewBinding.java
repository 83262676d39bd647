/*
 * Connects IncentiveRecordActivity's list and title fields, and its back-button handler, to views
 * in the layout, and later releases them. The constructor finds each view by id and casts it. It
 * wires the back view to onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener and may run only once.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class IncentiveRecordActivity_ViewBinding implements Unbinder {
  private IncentiveRecordActivity target;

  private View backView;

  @UiThread
  public IncentiveRecordActivity_ViewBinding(IncentiveRecordActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentiveRecordActivity_ViewBinding(final IncentiveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    IncentiveRecordActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
