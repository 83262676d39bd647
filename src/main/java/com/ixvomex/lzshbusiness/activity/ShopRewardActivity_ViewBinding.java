/*
 * Wires ShopRewardActivity's views: it assigns the title, back and code fields and routes clicks
 * on back and the three rows to onViewClicked. unbind clears all of these exactly once.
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

public class ShopRewardActivity_ViewBinding implements Unbinder {
  private ShopRewardActivity target;

  /**
   * These four views are held only so that unbind can detach their listeners; apart from back,
   * none of them has a field on the activity.
   */
  private View viewBack;

  private View viewRecommend;

  private View viewShopScore;

  private View viewIncentiveSchedule;

  @UiThread
  public ShopRewardActivity_ViewBinding(ShopRewardActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRewardActivity_ViewBinding(final ShopRewardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Each listener debounces, dropping a repeated click before it re-enables, and then calls
    // onViewClicked with the clicked view so the id switch can pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tvRecommendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_score, "method 'onViewClicked'");
    viewShopScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_incentive_schedule, "method 'onViewClicked'");
    viewIncentiveSchedule = view;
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
    ShopRewardActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvRecommendCode = null;

    // Detaching every listener stops the views from keeping a reference to the activity after
    // unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewShopScore.setOnClickListener(null);
    viewShopScore = null;
    viewIncentiveSchedule.setOnClickListener(null);
    viewIncentiveSchedule = null;
  }
}
