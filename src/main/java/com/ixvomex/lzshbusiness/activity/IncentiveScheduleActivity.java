/*
 * Shows the shop's progress toward an incentive reward and lets the user move on to claim it. Each
 * onResume fetches progress again for the stored shop id. The reply fills shared fields (reward,
 * status, period, record count, fee) and drives the arc view, the count and turnover ratios with
 * their tick icons, and the claim button's text and color. Status "1" means the activity is
 * running, and the claim button opens ConverActivty only when status is "1" and the record count
 * has reached the period. transferReward posts the reward with the decrypted stored phone number,
 * and a fee prompt leads into it.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.IncentiveBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.ArcView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class IncentiveScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pv)
    ArcView proView;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.iv_number)
    ImageView ivNnmber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private double stimulateReward;
    /**
     * Inserted into the confirm dialog as a percentage, and stays "--" until a reply supplies a
     * value.
     */
    private String stimulateFee="--";
    private String status;
    /**
     * Claim threshold: with period 30, a recordNum of 30 or more enables the claim, and 29 does
     * not.
     */
    private int period;
    private int recordNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incentive_schedule;
    }

    @Override
    protected void initData() {
        tvTitle.setText("千元激励奖");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initData refreshes the progress each time the user comes
        // back from the claim or records screen.
        loadSchedule();
    }

    private void loadSchedule() {
        BusinessApi businessApi = new BusinessApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));

        businessApi.selectProgressBar2(map, new ResponseCallback<BaseResponse<IncentiveBean>>() {

            @Override
            public void onError(Call<BaseResponse<IncentiveBean>> call, Throwable e, Response<BaseResponse<IncentiveBean>> response) {

            }

            @Override
            public void onSuccess(Call<BaseResponse<IncentiveBean>> call, Response<BaseResponse<IncentiveBean>> response) {
                // A null data payload leaves every field from the previous load untouched and only
                // shows a toast.
                if (response.body().getData() != null) {
                    IncentiveBean incentiveBean = response.body().getData();
                    stimulateReward = incentiveBean.getStimulate_reward();
                    status = incentiveBean.getStatus();
                    period = incentiveBean.getPeriod();
                    recordNum = incentiveBean.getStimulate_record_num();
                    stimulateFee=incentiveBean.getStimulateFee();
                    if ("1".equals(status)) {
                        // Passes 0, the period and the record count to the arc along with a label
                        // and a color; the gray variant below is used when status is not "1".
                        proView.setData(0, period, recordNum, "激  励  进  度", "#F33131");
                        tvWithdraw.setText(stimulateReward + "元待领取");
                    } else {
                        proView.setData(0, period, recordNum, "活  动  未  开  启", "#cccccc");
                        tvWithdraw.setText("活动未开启");
                    }
                    // Each ratio shows the achieved value over the required value, for example
                    // 3/10.
                    tvNumber.setText(incentiveBean.getSsbNuber() + "/" + incentiveBean.getSacNuber());
                    tvMoney.setText(incentiveBean.getSsbTurnover()+ "/" + incentiveBean.getSacTurnover());
                    // A required value of zero never shows the tick, even though 0 >= 0. For
                    // example, 5/0 keeps the plain icon, and 5/5 shows the tick.
                    if (incentiveBean.getSsbNuber() >= incentiveBean.getSacNuber()&&incentiveBean.getSacNuber()!=0) {
                        ivNnmber.setImageResource(R.drawable.icon_confirm);
                    } else {
                        ivNnmber.setImageResource(R.drawable.icon_withe);
                    }
                    if (incentiveBean.getSsbTurnover() >= incentiveBean.getSacTurnover()&&incentiveBean.getSacTurnover()!=0) {
                        ivMoney.setImageResource(R.drawable.icon_confirm);
                    } else {
                        ivMoney.setImageResource(R.drawable.icon_withe);
                    }
                    // The red background mirrors the click rule in onViewClicked: status "1" and
                    // recordNum at least period.
                    if ("1".equals(status)&&recordNum >= period) {
                        tvWithdraw.setBackgroundResource(R.drawable.corner_red);
                    } else {
                        tvWithdraw.setBackgroundResource(R.drawable.corner_gray_cc);
                    }
                } else {
                    ToastHelper.showLong(getApplicationContext(), "没有数据");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_record, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // status is null until the first successful load, so taps on the claim button
                // before then do nothing.
                if (status != null&"1".equals(status)) {
                    if (recordNum >= period) {
                        Intent intent=new Intent(IncentiveScheduleActivity.this,ConverActivty.class);
                        // The intent carries "2" as its action and no extras.
                        intent.setAction("2");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_record:
                startActivity(new Intent(IncentiveScheduleActivity.this, IncentiveRecordActivity.class));
                break;
        }
    }

    /**
     * Builds the transfer request from the stored user id, shop id and phone, plus the current
     * stimulateReward as text.
     */
    private void transferReward() {
        BusinessApi businessApi = new BusinessApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        // If decryption throws, the error is only logged and the request is still sent, just
        // without a mobile entry.
        try {
            // the stored phone number is kept encrypted
            map.put("mobile", DesCipher.decrypt("" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("stimulateReward", "" + stimulateReward);

        businessApi.rewardToMoney2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable e, Response<BaseResponse<String>> response) {

            }

            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(getApplicationContext(), "激励金额已转余额");
            }
        });
    }
    private void showConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The fee string is placed before a percent sign, so a fee of "5" reads as 5%.
        builder.setMessage("千元激励奖转到可提现余额将收取手续费" +stimulateFee+"%"+"，是否立即将奖金转到余额？");
        builder.setPositiveButton("确定", (d, w) -> confirmTransfer(d, w));
        builder.setNegativeButton("取消", (d, w) -> dismissDialog(d, w));
        builder.show();
    }

    /**
     * Dismisses the dialog first, then starts the asynchronous transfer; the success toast comes
     * from its callback.
     */
    private void confirmTransfer(DialogInterface dialog, int which) {
        dialog.dismiss();
        transferReward();
    }

    /**
     * Static because it uses no activity state; cancelling only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
