/*
 * Shows an agent's reward summary. initData sets the title and starts loadRewardData, which sends
 * the stored user id as shopUid to BusinessApi and fills six text views from the returned
 * AgentRewardBean. Each of those six views is also a click target that opens AgentListDataActivty,
 * distinguished only by an intent action string from "1" to "6". The back icon finishes the
 * activity. AgentBusinessRewardDetailActivity_ViewBinding fills the @BindView fields and wires the
 * clicks.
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
import com.ixvomex.lzshbusiness.bean.AgentRewardBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class AgentBusinessRewardDetailActivity extends BaseActivity {

    /**
     * These fields are package-private because the binding class in this package writes them
     * directly and nulls them on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score_award)
    TextView tvScoreAward;
    @BindView(R.id.tv_cash_reward)
    TextView tvCashReward;
    @BindView(R.id.tv_recommended_member)
    TextView tvRecommendedMember;
    @BindView(R.id.tv_effective_member)
    TextView tvEffectiveMember;
    @BindView(R.id.tv_recommended_business)
    TextView tvRecommendedBusiness;
    @BindView(R.id.tv_effective_business)
    TextView tvEffectiveBusiness;


    @Override
    protected int getLayoutId() {
        // The layout must contain every id named in @BindView and @OnClick, since the binding
        // treats each one as required.
        return R.layout.activity_agent_business_reward;
    }


    @Override
    protected void initData() {
        tvTitle.setText("代理商奖励");
        loadRewardData();
    }

    /**
     * Example: tapping tv_cash_reward reaches the second case and starts AgentListDataActivty with
     * action "2". Tapping tv_effective_business sends "6".
     */
    @OnClick({R.id.iv_back, R.id.tv_score_award, R.id.tv_cash_reward, R.id.tv_recommended_member, R.id.tv_effective_member, R.id.tv_recommended_business, R.id.tv_effective_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_score_award:
                // The action string is the only value put on the intent, so the started activity
                // can only tell the six cases apart by it.
                Intent intent = new Intent(this, AgentListDataActivty.class);
                intent.setAction("1");
                startActivity(intent);
                break;
            case R.id.tv_cash_reward:
                Intent vasIntent = new Intent(this, AgentListDataActivty.class);
                vasIntent.setAction("2");
                startActivity(vasIntent);
                break;
            case R.id.tv_recommended_member:
                Intent memberIntent = new Intent(this, AgentListDataActivty.class);
                memberIntent.setAction("3");
                startActivity(memberIntent);
                break;
            case R.id.tv_effective_member:
                Intent vemberIntent = new Intent(this, AgentListDataActivty.class);
                vemberIntent.setAction("4");
                startActivity(vemberIntent);
                break;
            case R.id.tv_recommended_business:
                Intent sIntent = new Intent(this, AgentListDataActivty.class);
                sIntent.setAction("5");
                startActivity(sIntent);
                break;
            case R.id.tv_effective_business:
                Intent svIntent = new Intent(this, AgentListDataActivty.class);
                svIntent.setAction("6");
                startActivity(svIntent);
                break;
        }
    }


    /**
     * 加载奖励数据
     */
    private void loadRewardData() {
        // The dialog is dismissed in the success branch only when a body is present, and it is
        // always dismissed in onError.
        loadingDialog.show();


        final BusinessApi businessApi = new BusinessApi();
        HashMap<String, String> map = new HashMap<>();
        // Reads USER_ID from the named preference store, defaulting to an empty string when unset.
        // The cast assumes a String is stored there.
        String userId = (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name");
        map.put("shopUid", userId);
        businessApi.selectAgentRewardInfo2(map, new ResponseCallback<BaseResponse<AgentRewardBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AgentRewardBean>> call, Response<BaseResponse<AgentRewardBean>> response) {
                if (response.body() != null) {
                    loadingDialog.dismiss();
                    AgentRewardBean bean = response.body().getData();
                    // The score and cash values go through formatPriceTwoDecimals into %s. The
                    // four counts use %d, which needs an integral type from the getters, or
                    // String.format throws IllegalFormatConversionException.
                    tvScoreAward.setText(String.format("积分奖励:%s分", CommonUtils.formatPriceTwoDecimals(bean.getScore())));
                    tvCashReward.setText(String.format("代理现金奖励:%s元", CommonUtils.formatPriceTwoDecimals(bean.getVasReward())));
                    tvRecommendedMember.setText(String.format("推荐会员数:%d人", bean.getUsercount()));
                    tvEffectiveMember.setText(String.format("有效会员数:%d人", bean.getUserValidcount()));
                    tvRecommendedBusiness.setText(String.format("推荐商家数:%d人", bean.getShopcount()));
                    tvEffectiveBusiness.setText(String.format("有效商家数:%d人", bean.getShopValidcount()));
                }
            }

            @Override
            public void onError(Call<BaseResponse<AgentRewardBean>> call, Throwable t, Response<BaseResponse<AgentRewardBean>> response) {
                // On failure only the dialog closes, and the six views keep whatever text they
                // already had.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
