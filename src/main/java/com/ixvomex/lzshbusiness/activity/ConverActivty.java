/*
 * Shows one reward amount and lets the user continue to convert it into balance or into a voucher.
 * The reward kind arrives as the intent action string, a number from 1 to 3. It picks the title,
 * is sent as the request type, and is passed on as the action of the next screen. The amount from
 * the server is stored in amount and forwarded with waitMoneySum, and it stays null until the
 * reply arrives.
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
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ConverActivty extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_conver_amount)
    TextView tvConverAmount;

    /**
     * amount is set only by loadAmount's reply; waitMoneySum is copied from the launching intent
     * and passed on unchanged.
     */
    private String amount, waitMoneySum;
    private String actionType, recommendCode;

    @Override
    protected void initData() {
        actionType = getIntent().getAction();
        recommendCode = getIntent().getStringExtra("recommendCode");
        waitMoneySum = getIntent().getStringExtra("waitMoneySum");
        assert actionType != null;
        // The action string is parsed as an integer; any value other than 1, 2 or 3 leaves the
        // title as the layout set it.
        switch (Integer.valueOf(actionType)) {
            case 1:
                tvTitle.setText("营业奖励");
                break;
            case 2:
                tvTitle.setText("千元激励奖励");
                break;
            case 3:
                tvTitle.setText("推荐奖励");
                break;
        }
        loadAmount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conver;
    }

    @OnClick({R.id.iv_back, R.id.tv_conver_balance, R.id.tv_conver_voucher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_conver_balance:
                // Both conversion screens receive the same action and the same amount and
                // waitMoneySum extras.
                Intent intent = new Intent(ConverActivty.this, ConverbalanceV2Activty.class);
                intent.setAction(actionType);
                intent.putExtra("amount", amount);
                intent.putExtra("waitMoneySum", waitMoneySum);
                startActivity(intent);
                break;
            case R.id.tv_conver_voucher:
                Intent intent2 = new Intent(ConverActivty.this, ConverVoucherActivty.class);
                intent2.setAction(actionType);
                intent2.putExtra("amount", amount);
                intent2.putExtra("waitMoneySum", waitMoneySum);
                startActivity(intent2);
                break;
        }
    }

    private void loadAmount() {
        HashMap<String, String> map = new HashMap<>();
        // The shop id comes from preferences, type is the raw action string, and referenceCode is
        // the recommendCode extra.
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("type", actionType);
        map.put("referenceCode", recommendCode);

        new BusinessApi().selectRewardInfo2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null) {
                    String title = "";
                    // Repeats the title mapping from initData; for example, action "3" with data
                    // "120.00" shows 推荐奖励：￥120.00.
                    switch (Integer.valueOf(actionType)) {
                        case 1:
                            title = "营业奖励";
                            break;
                        case 2:
                            title = "千元激励奖励";
                            break;
                        case 3:
                            title = "推荐奖励";
                            break;
                    }
                    amount = response.body().getData();
                    tvConverAmount.setText(String.format("%s：￥%s", title, amount));
                }
            }

            // On failure, the amount text and the amount field both stay unchanged.
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable e, Response<BaseResponse<String>> response) {

            }
        });
    }
}
