/*
 * Binds the views of a DistributionActivity layout into its fields and sends clicks on four of
 * them to its onViewClicked method. The constructor looks up each view by id inside the source
 * view, casts it to the field's type and stores it on the target. The four clickable views are
 * also kept here, so unbind can detach their listeners after the target's fields are cleared.
 * unbind may run once: it nulls target, so a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.suke.widget.SwitchButton;

public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private DistributionActivity target;

  /**
   * This and the next three View fields keep the clickable views so unbind can remove their
   * listeners even after the target's own fields are nulled.
   */
  private View ivBackView;

  private View swDistributionView;

  private View swCurrentDistributionView;

  private View rlDistributionTimeView;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    // Uses the window's decor view as the root, so every id is searched through the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with this description string when the id is absent, so the layout
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four clickable views share target.onViewClicked, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_distribution, "field 'sbDistribution' and method 'onViewClicked'");
    target.sbDistribution = Utils.castView(view, R.id.sw_distribution, "field 'sbDistribution'", SwitchButton.class);
    swDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_is_current_distribution, "field 'sbCurrentDistribution' and method 'onViewClicked'");
    target.sbCurrentDistribution = Utils.castView(view, R.id.sw_is_current_distribution, "field 'sbCurrentDistribution'", SwitchButton.class);
    swCurrentDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_distribution_time, "field 'rlDistributionTime' and method 'onViewClicked'");
    target.rlDistributionTime = Utils.castView(view, R.id.rl_distribution_time, "field 'rlDistributionTime'", RelativeLayout.class);
    rlDistributionTimeView = view;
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
    DistributionActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.sbDistribution = null;
    target.sbCurrentDistribution = null;
    target.tvDistributionTime = null;
    target.rlDistributionTime = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    swDistributionView.setOnClickListener(null);
    swDistributionView = null;
    swCurrentDistributionView.setOnClickListener(null);
    swCurrentDistributionView = null;
    rlDistributionTimeView.setOnClickListener(null);
    rlDistributionTimeView = null;
  }
}
