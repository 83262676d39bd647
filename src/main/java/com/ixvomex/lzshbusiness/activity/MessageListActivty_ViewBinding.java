/*
 * Binds MessageListActivty's title, back arrow and list by id, and routes back-arrow clicks to
 * onViewClicked. The back view is kept so that unbind can detach its listener. Missing views or
 * views of the wrong type make the constructor throw.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class MessageListActivty_ViewBinding implements Unbinder {
  private MessageListActivty target;

  private View ivBackView;

  @UiThread
  public MessageListActivty_ViewBinding(MessageListActivty activty) {
    this(activty, activty.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivty_ViewBinding(final MessageListActivty target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string names both the field and the method, so an error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards a click to onViewClicked and drops rapid repeat clicks that
    // arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.lvList = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
