/*
 * Binds ShopScoreActivity's views. The constructor looks up each required view by id in the source
 * view, stores it in the activity's package-visible fields, and attaches debounced click listeners
 * on the back and balance views that forward to onViewClicked. unbind reverses this by nulling the
 * fields and removing the listeners, and may run only once per binding.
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

public class ShopScoreActivity_ViewBinding implements Unbinder {
  private ShopScoreActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View viewIvBack;

  private View viewBtToBalance;

  @UiThread
  public ShopScoreActivity_ViewBinding(ShopScoreActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopScoreActivity_ViewBinding(final ShopScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has the wrong type, and the quoted string names
    // the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.tvShopIncome = Utils.findRequiredViewAsType(source, R.id.tv_shop_income, "field 'tvShopIncome'", TextView.class);
    target.lvScore = Utils.findRequiredViewAsType(source, R.id.lv_score, "field 'lvScore'", ListView.class);
    target.lvIncome = Utils.findRequiredViewAsType(source, R.id.lv_score_income, "field 'lvIncome'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_balance, "method 'onViewClicked'");
    viewBtToBalance = view;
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
    ShopScoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShopScore = null;
    target.tvShopIncome = null;
    target.lvScore = null;
    target.lvIncome = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtToBalance.setOnClickListener(null);
    viewBtToBalance = null;
  }
}
