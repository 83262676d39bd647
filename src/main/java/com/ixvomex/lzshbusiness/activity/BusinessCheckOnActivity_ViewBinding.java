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

/**
 * Connects BusinessCheckOnActivity's title label and back image to its fields. It routes taps on
 * the back image to onViewClicked through a debouncing listener, which ignores a rapid second tap.
 * unbind() works once: it clears both fields and then removes the listener.
 */
public class BusinessCheckOnActivity_ViewBinding implements Unbinder {
  private BusinessCheckOnActivity target;

  private View ivBackView;

  @UiThread
  public BusinessCheckOnActivity_ViewBinding(BusinessCheckOnActivity target) {
    // The lookups need the activity's content layout to be inflated already, since they search
    // from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCheckOnActivity_ViewBinding(final BusinessCheckOnActivity target, View source) {
    this.target = target;

    View view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCheckOnActivity target = this.target;
    // target being null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    // Clearing the listener drops the reference the anonymous class holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
