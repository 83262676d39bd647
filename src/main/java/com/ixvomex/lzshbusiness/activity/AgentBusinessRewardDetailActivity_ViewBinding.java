/*
 * Wires AgentBusinessRewardDetailActivity to its layout. The constructor finds the title and seven
 * other views, each of which is both an activity field and a click target. It stores every view in
 * the activity and attaches a listener that forwards to onViewClicked, where the view id selects
 * the action. unbind may run only once: it clears the eight activity fields, removes the seven
 * listeners, and drops its own references.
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

public class AgentBusinessRewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which lets a repeated unbind be detected.
   */
  private AgentBusinessRewardDetailActivity target;

  /**
   * These copies exist only so unbind can detach listeners, because the activity's matching fields
   * are cleared first.
   */
  private View ivBackView;

  private View scoreAwardView;

  private View cashRewardView;

  private View recommendedMemberView;

  private View effectiveMemberView;

  private View recommendedBusinessView;

  private View effectiveBusinessView;

  @UiThread
  public AgentBusinessRewardDetailActivity_ViewBinding(
      AgentBusinessRewardDetailActivity target) {
    // Uses the decor view so lookups cover the whole window. The layout must already be inflated,
    // or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentBusinessRewardDetailActivity_ViewBinding(
      final AgentBusinessRewardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title gets no listener, so it is the only view fetched with findRequiredViewAsType in
    // one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Any of these lookups throws IllegalStateException if the id is missing or the view is not
    // the expected type. The message quotes both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener ignores a second click that arrives while the first is still pending.
    // In the activity, this view's id leads to finish().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on this view makes the activity start AgentListDataActivty with action "1"; the
    // following five views send "2" to "6" in order.
    view = Utils.findRequiredView(source, R.id.tv_score_award, "field 'tvScoreAward' and method 'onViewClicked'");
    target.tvScoreAward = Utils.castView(view, R.id.tv_score_award, "field 'tvScoreAward'", TextView.class);
    scoreAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_reward, "field 'tvCashReward' and method 'onViewClicked'");
    target.tvCashReward = Utils.castView(view, R.id.tv_cash_reward, "field 'tvCashReward'", TextView.class);
    cashRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommended_member, "field 'tvRecommendedMember' and method 'onViewClicked'");
    target.tvRecommendedMember = Utils.castView(view, R.id.tv_recommended_member, "field 'tvRecommendedMember'", TextView.class);
    recommendedMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_effective_member, "field 'tvEffectiveMember' and method 'onViewClicked'");
    target.tvEffectiveMember = Utils.castView(view, R.id.tv_effective_member, "field 'tvEffectiveMember'", TextView.class);
    effectiveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommended_business, "field 'tvRecommendedBusiness' and method 'onViewClicked'");
    target.tvRecommendedBusiness = Utils.castView(view, R.id.tv_recommended_business, "field 'tvRecommendedBusiness'", TextView.class);
    recommendedBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_effective_business, "field 'tvEffectiveBusiness' and method 'onViewClicked'");
    target.tvEffectiveBusiness = Utils.castView(view, R.id.tv_effective_business, "field 'tvEffectiveBusiness'", TextView.class);
    effectiveBusinessView = view;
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
    AgentBusinessRewardDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field written in the constructor, including the title, which has no
    // listener.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvScoreAward = null;
    target.tvCashReward = null;
    target.tvRecommendedMember = null;
    target.tvEffectiveMember = null;
    target.tvRecommendedBusiness = null;
    target.tvEffectiveBusiness = null;

    // Detaching each listener removes the view's reference to the activity captured in the
    // anonymous class, then the local copy is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    scoreAwardView.setOnClickListener(null);
    scoreAwardView = null;
    cashRewardView.setOnClickListener(null);
    cashRewardView = null;
    recommendedMemberView.setOnClickListener(null);
    recommendedMemberView = null;
    effectiveMemberView.setOnClickListener(null);
    effectiveMemberView = null;
    recommendedBusinessView.setOnClickListener(null);
    recommendedBusinessView = null;
    effectiveBusinessView.setOnClickListener(null);
    effectiveBusinessView = null;
  }
}
