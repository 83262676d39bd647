/*
 * Binds the referral screen's views to fields of the given activity and sends clicks on the
 * recommend button and the back image to its onViewClicked through debounced listeners. The
 * constructor looks up each view by ID under the source view and throws if one is missing or of
 * the wrong type. The back image gets only a click listener and no field. unbind must run once to
 * null the fields and detach both listeners; a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is nulled.
   */
  private View btRecommendView;

  /**
   * The only reference to the back view, since the activity has no field for it.
   */
  private View ivBackView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tvRecommendCode'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_recommend_member_number, "field 'tvMemberNumber'", TextView.class);
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    target.tvAlreadyIncome = Utils.findRequiredViewAsType(source, R.id.tv_already_income, "field 'tvAlreadyIncome'", TextView.class);
    target.tvAlreadyWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_already_withdraw_cash, "field 'tvAlreadyWithdrawCash'", TextView.class);
    target.tvValidRecommendCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_recommend_count, "field 'tvValidRecommendCount'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_recommend, "field 'btRecommend' and method 'onViewClicked'");
    target.btRecommend = Utils.castView(view, R.id.bt_recommend, "field 'btRecommend'", Button.class);
    btRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click, so no cast and no activity field are needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    RecommendActivity target = this.target;
    // A second unbind throws instead of being ignored, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRecommendCode = null;
    target.tvIncome = null;
    target.tvMemberNumber = null;
    target.tvWithdrawCash = null;
    target.tvAlreadyIncome = null;
    target.tvAlreadyWithdrawCash = null;
    target.tvValidRecommendCount = null;
    target.lv = null;
    target.refreshLayout = null;
    target.btRecommend = null;

    // Detaching the listeners drops the views' references to listeners that hold the activity.
    btRecommendView.setOnClickListener(null);
    btRecommendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
