/*
 * Connects MyFragment's layout to its fields and click handler, and disconnects them again. The
 * constructor looks up each view in the inflated source tree and stores the typed ones in the
 * fragment's fields. Every clickable view gets a debouncing listener that sends the click to
 * target.onViewClicked. The clickable views are also kept in this object so that unbind can later
 * detach their listeners and drop every reference. The constructor has to run once on the UI
 * thread, and unbind has to run once afterwards.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the bindings. It becomes null in unbind, and a null value
   * marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * This field and the seventeen view fields below it each keep one view that has a click
   * listener. Without them, unbind would have no handle for removing those listeners.
   */
  private View viewIvShopSet;

  private View viewRlShopStatus;

  private View viewLlShopSet;

  private View viewLlBaiduTts;

  private View viewLlShopCoupon;

  private View viewLlRecommend;

  private View viewLlContactUs;

  private View viewLlShopQr;

  private View viewLlAboutUs;

  private View viewLlFinancialReconciliation;

  private View viewRlShopScore;

  private View viewRlRecommend;

  private View viewLlStaffDuty;

  private View viewLlGoodsManage;

  private View viewTvAgentObtain;

  private View viewTvAgentReward;

  private View viewLlUpdateAgent;

  private View viewLlShop02;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when R.id.iv_shop_set is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_shop_set, "field 'ivShopSet' and method 'onViewClicked'");
    // The single view found above serves as both the ivShopSet field and the click source, so the
    // id is looked up only once. castView throws if the view is not an ImageView.
    target.ivShopSet = Utils.castView(view, R.id.iv_shop_set, "field 'ivShopSet'", ImageView.class);
    viewIvShopSet = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been dispatched. That guard is shared across all such listeners, so two different rows
    // tapped at once trigger only one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and all eighteen listeners call the same method.
        // onViewClicked therefore has to tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // These bindings only fill fields and register no listener, so none of them needs a view field
    // here.
    target.tvBusName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'tvBusName'", TextView.class);
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.tvRecommendMoney = Utils.findRequiredViewAsType(source, R.id.tv_recommend_money, "field 'tvRecommendMoney'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvStarLevel = Utils.findRequiredViewAsType(source, R.id.tv_star_level, "field 'tvStarLevel'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    // This view only receives clicks and never reaches a fragment field. The local copy in
    // viewRlShopStatus is the only reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_shop_status, "method 'onViewClicked'");
    viewRlShopStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_set, "method 'onViewClicked'");
    viewLlShopSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baidu_tts, "method 'onViewClicked'");
    viewLlBaiduTts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_coupon, "method 'onViewClicked'");
    viewLlShopCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    viewLlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    viewLlContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_qr, "method 'onViewClicked'");
    viewLlShopQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same click-only pattern as above. The description names the method alone, because the
    // fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_financialReconciliation, "method 'onViewClicked'");
    viewLlFinancialReconciliation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_score, "method 'onViewClicked'");
    viewRlShopScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend, "method 'onViewClicked'");
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_duty, "method 'onViewClicked'");
    viewLlStaffDuty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_manage, "method 'onViewClicked'");
    viewLlGoodsManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_obtain, "method 'onViewClicked'");
    viewTvAgentObtain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_reward, "method 'onViewClicked'");
    viewTvAgentReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_agent, "method 'onViewClicked'");
    viewLlUpdateAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding. If any earlier id was missing, the constructor never gets this
    // far.
    view = Utils.findRequiredView(source, R.id.ll_shop_02, "method 'onViewClicked'");
    viewLlShop02 = view;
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
    MyFragment target = this.target;
    // A second call to unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat call hits the check above, even if one of the steps
    // below fails.
    this.target = null;

    // Nulling the fragment's fields lets its views be collected while the fragment instance itself
    // lives on.
    target.ivShopSet = null;
    target.tvBusName = null;
    target.tvShopTime = null;
    target.iv_icon = null;
    target.refreshLayout = null;
    target.tvShopStatus = null;
    target.tvShopScore = null;
    target.tvRecommendMoney = null;
    target.tvReward = null;
    target.tvStarLevel = null;
    target.tvMsgNum = null;

    // Each anonymous listener captured target. Removing the listeners stops the views from keeping
    // the fragment reachable, and it stops late clicks from reaching a fragment whose views are
    // gone.
    viewIvShopSet.setOnClickListener(null);
    viewIvShopSet = null;
    viewRlShopStatus.setOnClickListener(null);
    viewRlShopStatus = null;
    viewLlShopSet.setOnClickListener(null);
    viewLlShopSet = null;
    viewLlBaiduTts.setOnClickListener(null);
    viewLlBaiduTts = null;
    viewLlShopCoupon.setOnClickListener(null);
    viewLlShopCoupon = null;
    viewLlRecommend.setOnClickListener(null);
    viewLlRecommend = null;
    viewLlContactUs.setOnClickListener(null);
    viewLlContactUs = null;
    viewLlShopQr.setOnClickListener(null);
    viewLlShopQr = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlFinancialReconciliation.setOnClickListener(null);
    viewLlFinancialReconciliation = null;
    viewRlShopScore.setOnClickListener(null);
    viewRlShopScore = null;
    viewRlRecommend.setOnClickListener(null);
    viewRlRecommend = null;
    viewLlStaffDuty.setOnClickListener(null);
    viewLlStaffDuty = null;
    viewLlGoodsManage.setOnClickListener(null);
    viewLlGoodsManage = null;
    viewTvAgentObtain.setOnClickListener(null);
    viewTvAgentObtain = null;
    viewTvAgentReward.setOnClickListener(null);
    viewTvAgentReward = null;
    viewLlUpdateAgent.setOnClickListener(null);
    viewLlUpdateAgent = null;
    viewLlShop02.setOnClickListener(null);
    viewLlShop02 = null;
  }
}
