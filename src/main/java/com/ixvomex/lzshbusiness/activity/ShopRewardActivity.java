/*
 * Shows the shop's recommendation code from the intent and opens the recommendation, score or
 * incentive screens from the tapped row.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

/**
 *
 * 店铺奖励
 */
public class ShopRewardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    private String recommendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_reward;
    }

    @Override
    protected void initData() {
        tvTitle.setText("店铺奖励");
        // The code may be null when the extra is absent; the text view then shows nothing.
        recommendCode = getIntent().getStringExtra("recommendCode");
        tvRecommendCode.setText(recommendCode);
    }


    @OnClick({R.id.iv_back, R.id.ll_recommend, R.id.ll_shop_score, R.id.ll_incentive_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_recommend:
                // TextUtils.isEmpty covers both null and "", so RecommendActivity opens only with
                // a real code, and a toast is shown otherwise.
                if(!TextUtils.isEmpty(recommendCode)){
                    Intent intent = new Intent(this, RecommendActivity.class);
                    intent.putExtra("recommendCode",recommendCode);
                    startActivity(intent);
                }else{
                    ToastHelper.showLong(this,"没有生成推荐码");
                }
                break;
            case R.id.ll_shop_score:
                // The score and incentive screens are opened with no extras.
                startActivity(new Intent(this, ShopScoreActivity.class));
                break;
            case R.id.ll_incentive_schedule:
                startActivity(new Intent(this, IncentiveScheduleActivity.class));

                break;
        }
    }
}
