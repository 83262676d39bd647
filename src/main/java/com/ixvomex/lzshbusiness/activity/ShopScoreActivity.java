/*
 * Shows a shop's business reward screen. On every resume it asks ScoreApi for the shop's score,
 * convertible reward, fee rate and two record lists, then fills the text views and both list
 * adapters and keeps the reward and fee rate in fields. The balance button uses the stored reward
 * to decide whether to open the conversion screen, and tapping a score row opens a per-date list.
 * A confirm dialog path posts the whole stored reward to a transfer endpoint with the user id,
 * shop id and decrypted phone number, then reloads the screen.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.IncomeRecordAdapter;
import com.ixvomex.lzshbusiness.adapter.ScoreRecordAdapter;
import com.ixvomex.lzshbusiness.api.ScoreApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopScoreBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopScoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.tv_shop_income)
    TextView tvShopIncome;
    @BindView(R.id.lv_score)
    ListView lvScore;
    @BindView(R.id.lv_score_income)
    ListView lvIncome;
    /**
     * Adapters are created in initData and receive new record lists each time loadScoreData
     * succeeds.
     */
    ScoreRecordAdapter scoreAdapter;
    IncomeRecordAdapter incomeAdapter;

    /**
     * The same list is handed to scoreAdapter and kept so a tapped row position can be mapped back
     * to its record; it is null until the first successful load.
     */
    private List<ShopScoreBean.ScoreRecordBean> scoreRecords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_score;
    }

    @Override
    protected void initData() {
        tvTitle.setText("营业奖励");
        scoreAdapter = new ScoreRecordAdapter(this);
        incomeAdapter = new IncomeRecordAdapter(this);


        lvScore.setAdapter(scoreAdapter);
        lvIncome.setAdapter(incomeAdapter);
        // Row positions index scoreRecords directly, which holds because scoreRecords and the
        // adapter's records are assigned together in loadScoreData.
        lvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the first load returns do nothing.
                if(scoreRecords != null){

                    String date = scoreRecords.get(position).getShijian();

                    Intent intent = new Intent(ShopScoreActivity.this,ScoreListActivity.class);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the figures whenever the screen comes
        // back into view, such as after the conversion screen closes.
        loadScoreData();
    }

    private void loadScoreData() {
        ScoreApi api = new ScoreApi();
        HashMap<String, String> info = new HashMap<String, String>();
        // Prefixing "" turns whatever getValue returns into a String for the request map.
        info.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        api.selectBusinessIncentives2(info, new ResponseCallback<BaseResponse<ShopScoreBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<ShopScoreBean>> call, Response<BaseResponse<ShopScoreBean>> response) {

                ShopScoreBean data = response.body().getData();
                // A null data payload leaves the views and the stored fields as they were.
                if(data != null){
                    if(data.getShopScore() != null){
                        tvShopScore.setText(data.getShopScore());
                    }else {
                        // Placeholder text when the server sends no score.
                        tvShopScore.setText("00.00");
                    }
                    if(data.getConversionScore() != null){
                        // Only a non-null value updates conversionScore; a null one keeps the
                        // previous value while the view shows the placeholder.
                        conversionScore = data.getConversionScore();
                        tvShopIncome.setText(conversionScore);
                    }else {
                        tvShopIncome.setText("00.00");
                    }

                    // Stored for the fee percentage written into the confirm dialog text.
                    serviceFeeRate = data.getDictionary();
                    scoreRecords = data.getScoreRecord();
                    scoreAdapter.setRecords(scoreRecords);
                    incomeAdapter.setRecords(data.getIncomeRecord());
                }
            }

            // Failures are ignored, so the screen keeps whatever it showed before.
            @Override
            public void onError(Call<BaseResponse<ShopScoreBean>> call, Throwable t, Response<BaseResponse<ShopScoreBean>> response) {

            }
        });
    }

    /**
     * Both are set only by loadScoreData and stay null until it succeeds.
     */
    private String conversionScore;
    private String serviceFeeRate;

    @OnClick({R.id.bt_to_balance, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_to_balance:
                // Null (nothing loaded yet) or the exact text "0.00" shows a toast instead; any
                // other string, e.g. "12.50", opens ConverActivty with action "1".
                if(conversionScore == null || "0.00".equals(conversionScore)){
                    ToastHelper.showLong(this,"营业奖励为0");
                }else {
                    Intent intent = new Intent(this,ConverActivty.class);
                    intent.setAction("1");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a dialog from a custom layout that states serviceFeeRate as a percentage and asks
     * whether to move the whole reward to the balance; cancel just closes it, while confirm closes
     * it and starts the transfer.
     */
    private void showConfirmDialog() {
        // 实现可选式对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_go_set_withdraw_cash_pwd, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tvCntent = (TextView) view.findViewById(R.id.content);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv1.setText("注意");

        tvCntent.setText("当前营业奖励转到余额的系统手续费为"+serviceFeeRate+"%，是否立即将全部营业奖励转到账户余额。");
        btnConfirm.setText("确" + "\t" + "定");

        // Content is set on the dialog's window after show(), replacing the builder's default
        // content with the inflated view.
        final Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);

        tvCancle.setOnClickListener((v) -> {
            dismissDialog(dialog, v);
        });
        btnConfirm.setOnClickListener((v) -> {
            onConfirmTransfer(dialog, v);
        });
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onConfirmTransfer(Dialog dialog, View v) {

        dialog.dismiss();

        transferToBalance();

    }

    private void transferToBalance() {
        ScoreApi api = new ScoreApi();
        HashMap<String, String> info = new HashMap<String, String>();
        // Any exception, e.g. from decryption, is only logged, and the request is still sent with
        // the keys put so far.
        try {
            info.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
            info.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
            info.put("mobile", DesCipher.decrypt("" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
            // The whole stored reward is sent as the amount, so it reflects the last successful
            // load.
            info.put("operatingReward",conversionScore);
        }catch (Exception e){
            e.printStackTrace();
        }
        api.shopOperatingRewardToMoney2(info,new ResponseCallback<BaseResponse<String>>(){

            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                ToastHelper.showLong(ShopScoreActivity.this,"已转到余额");

                // Reloading makes the score, reward and lists reflect the transfer.
                loadScoreData();

            }

            // A failed transfer gives the user no feedback.
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }
}
