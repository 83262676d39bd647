/*
 * Binds ScoreListActivity's list and title fields from its layout and routes clicks on the back
 * view to onViewClicked through a debouncing listener. The back view is held in this class only so
 * that unbind can detach its listener. unbind clears the target first and throws
 * IllegalStateException if it is called again.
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

public class ScoreListActivity_ViewBinding implements Unbinder {
  private ScoreListActivity target;

  private View viewIvBack;

  @UiThread
  public ScoreListActivity_ViewBinding(ScoreListActivity target) {
    // This constructor uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreListActivity_ViewBinding(final ScoreListActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    ScoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views after unbind.
    target.lv = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
