/*
 * Shows a shop's three score totals and opens three related screens. initData sets the title and
 * calls loadScore. loadScore sends the stored shop id to selectShopScoreInfo2 and, when the reply
 * has a body, writes the consumer, shop and reward scores into three text views, each formatted to
 * two decimals. onViewClicked either closes the screen or opens the voucher-score, business-score
 * or agent-list screen, depending on which bound view was tapped.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ScoreNewBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ScoreActivty extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The three score views are filled as follows: tvConsumption shows getConsumerScore,
     * tvBusiness shows getShopScore and tvAgent shows getVasRewardScore.
     */
    @BindView(R.id.tv_score_consumption)
    TextView tvConsumption;
    @BindView(R.id.tv_score_business)
    TextView tvBusiness;
    @BindView(R.id.tv_score_agent)
    TextView tvAgent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void initData() {
        tvTitle.setText("积分");
        // The request is asynchronous, so the three score views keep their layout text until the
        // reply arrives.
        loadScore();
    }

    @OnClick({R.id.iv_back, R.id.voucher_item_1, R.id.voucher_item_2, R.id.voucher_item_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.voucher_item_1:
                startActivity(new Intent(this, VoucherScoreActivty.class));
                break;
            case R.id.voucher_item_2:
                startActivity(new Intent(this, BusinessScoreActivty.class));
                break;
            case R.id.voucher_item_3:
                // The agent list screen is started with action "1" set on the intent, for that
                // screen to read.
                startActivity(new Intent(this, AgentListDataActivty.class).setAction("1"));
                break;
        }
    }

    private void loadScore() {
        HashMap<String, String> map = new HashMap<>();
        // The shop id is read from key SHOP_ID in the SharePreference_Name store, with "" as the
        // default. Appending "" turns whatever getValue returns into the String the map needs.
        map.put("shopId", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name") + "");
        new BusinessApi().selectShopScoreInfo2(map, new ResponseCallback<BaseResponse<ScoreNewBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ScoreNewBean>> call, Response<BaseResponse<ScoreNewBean>> response) {
                // Only the body is checked for null here; the data object it holds is read
                // directly.
                if (response.body() != null) {
                    ScoreNewBean scoreNewBean = response.body().getData();
                    tvConsumption.setText(CommonUtils.formatPriceTwoDecimals(scoreNewBean.getConsumerScore()));
                    tvBusiness.setText(CommonUtils.formatPriceTwoDecimals(scoreNewBean.getShopScore()));
                    tvAgent.setText(CommonUtils.formatPriceTwoDecimals(scoreNewBean.getVasRewardScore()));
                }
            }

            // The failure callback is empty, so after an error the views keep whatever text they
            // already had.
            @Override
            public void onError(Call<BaseResponse<ScoreNewBean>> call, Throwable t, Response<BaseResponse<ScoreNewBean>> response) {

            }
        });
    }
}
