/*
 * Edits a shop's delivery settings: whether delivery is offered, whether it is currently on, and
 * the daily delivery hours. initData loads the saved values from the server and then wires the two
 * switches, so that each change is sent right away. The "currently on" switch is enabled only
 * while the delivery switch is checked. Hours are picked in two chained dialogs, start then end.
 * Those dialogs fill the start and end fields that saveDeliveryTime sends, and the displayed range
 * is updated only after the server accepts it.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.DistributionBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.suke.widget.SwitchButton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DistributionActivity extends com.ixvomex.lzshbusiness.activity.BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sw_distribution)
    SwitchButton sbDistribution;
    @BindView(R.id.sw_is_current_distribution)
    SwitchButton sbCurrentDistribution;
    @BindView(R.id.tv_distribution_time)
    TextView tvDistributionTime;
    @BindView(R.id.rl_distribution_time)
    RelativeLayout rlDistributionTime;

    /**
     * startTime and endTime hold "HH:mm" text for display. The hour and minute fields hold the
     * zero-padded parts sent to the server.
     */
    private String startTime;
    private String endTime;

    private String startHour;
    private String endHour;
    private String startMinute;
    private String endMinute;

    @Override
    protected void initData() {

        tvTitle.setText("配送设置");
        // The load is asynchronous, so the listeners below are already attached when its callback
        // sets the switches.
        loadDistributionConfig();

        //是否开启配送设置
        sbDistribution.setOnCheckedChangeListener((view, isChecked) -> {
            // Turning delivery off also unchecks and disables the current-delivery switch. Turning
            // it on only re-enables that switch and leaves it unchecked.
            if (isChecked) {
                //开启了配送服务
                sbCurrentDistribution.setEnabled(true);
            } else {
                if (sbCurrentDistribution.isChecked()) sbCurrentDistribution.setChecked(false);
                sbCurrentDistribution.setEnabled(false);
            }
            // The new state is sent on every change, and the server result is ignored.
            updateTakeOutShop(isChecked);
        });

        sbCurrentDistribution.setOnCheckedChangeListener((view, isChecked) -> {
            updateTakeOutSwitch(isChecked);
        });
    }


    /**
     * 获取配送设置数据
     */
    private void loadDistributionConfig() {

        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        businessApi.selectTakeShop2(map, new ResponseCallback<BaseResponse<DistributionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DistributionBean>> call, retrofit2.Response<BaseResponse<DistributionBean>> response) {
                DistributionBean data = response.body().getData();
                if (data != null) {
                    // Only the string "1" counts as on. Any other value, null included, unchecks
                    // the switch.
                    if ("1".equals(data.getTake_out_shop())) {
                        //支持配送
                        sbDistribution.setChecked(true);
                    } else {
                        sbDistribution.setChecked(false);
                    }

                    if ("1".equals(data.getTake_out_switch())) {
                        sbCurrentDistribution.setChecked(true);
                    } else {
                        sbCurrentDistribution.setChecked(false);
                    }

                    //配送时间
                    tvDistributionTime.setText(data.getTake_out_start_time() + ":" + data.getTake_out_start_time_mins() + "-" + data.getTake_out_end_time() + ":" + data.getTake_out_end_time_mins());

                    //两个开关的联动状态
                    if (sbDistribution.isChecked()) {
                        sbCurrentDistribution.setEnabled(true);
                    } else {
                        sbCurrentDistribution.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<DistributionBean>> call, Throwable t, retrofit2.Response<BaseResponse<DistributionBean>> response) {

            }
        });
    }


    /**
     * 更新配送设置接口
     */
    private void updateTakeOutShop(boolean isChecked) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        if (isChecked) {
            map.put("take_out_shop", "1");
        } else {
            map.put("take_out_shop", "0");

        }
        businessApi.updateTakeOutShop2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, retrofit2.Response<BaseResponse<String>> response) {

            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, retrofit2.Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * 更新 take_out_switch 开关
     */
    private void updateTakeOutSwitch(boolean checked) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        if (checked) {
            map.put("take_out_switch", "1");
        } else {
            map.put("take_out_switch", "0");
        }
        businessApi.updateTakeOutSwitch2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, retrofit2.Response<BaseResponse<String>> response) {

            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, retrofit2.Response<BaseResponse<String>> response) {

            }
        });
    }


    /**
     * The two switch ids match no case below, so their clicks do nothing here; their state is
     * handled by the check-change listeners.
     */
    @OnClick({R.id.iv_back, R.id.sw_distribution, R.id.sw_is_current_distribution, R.id.rl_distribution_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_distribution_time:
                // The time can be edited only while delivery is offered.
                if (sbDistribution.isChecked()) {
                    showStartTimePicker();
                } else {
                    ToastHelper.showLong(this, "请先开启配送业务");
                }
                break;
        }
    }


    //配送开始时间
    public void showStartTimePicker() {
        final Calendar c = Calendar.getInstance();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.time_dialog, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        c.setTimeInMillis(System.currentTimeMillis());
        timePicker.setIs24HourView(true);
        int curentHour = c.get(Calendar.HOUR_OF_DAY);
        timePicker.setCurrentHour(curentHour);
        timePicker.setCurrentMinute(12);
        builder.setView(view);
        builder.setTitle("设置配送开始时间");
        builder.setPositiveButton("确  定", (DialogInterface dialog, int which) -> {
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();

            // Values below 10 get a leading "0", so hour 9 and minute 5 give "09:05", "09" and
            // "05".
            startTime = "" + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
            startHour = "" + (hour < 10 ? "0" + hour : hour);
            startMinute = "" + (minute < 10 ? "0" + minute : minute);
            dialog.cancel();
            //开始显示结束时间
            showEndTimePicker();
        });

        builder.setNegativeButton("取  消", (DialogInterface dialog, int which) -> dialog.cancel());
        builder.create().show();
    }

    /**
     * Same picker for the end time. Confirming stores the end parts and calls saveDeliveryTime,
     * and cancelling leaves the earlier start values unsent.
     */
    public void showEndTimePicker() {
        final java.util.Calendar c = java.util.Calendar.getInstance();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.time_dialog, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        c.setTimeInMillis(System.currentTimeMillis());
        timePicker.setIs24HourView(true);
        int curentHour = c.get(java.util.Calendar.HOUR_OF_DAY);
        timePicker.setCurrentHour(curentHour);
        timePicker.setCurrentMinute(12);
        builder.setView(view);
        builder.setTitle("设置配送结束时间");
        builder.setPositiveButton("确  定", (DialogInterface dialog, int which) -> {
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();

            endTime = "" + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);

            endHour = "" + (hour < 10 ? "0" + hour : hour);
            endMinute = "" + (minute < 10 ? "0" + minute : minute);
            dialog.cancel();
            //保存配送时间
            saveDeliveryTime();
        });

        builder.setNegativeButton("取  消", (DialogInterface dialog, int which) -> dialog.cancel());
        builder.create().show();
    }

    /**
     * 保存配送时间
     */
    private void saveDeliveryTime() {

        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        map.put("take_out_start_time", startHour);
        map.put("take_out_end_time", endHour);
        map.put("take_out_start_time_mins", startMinute);
        map.put("take_out_end_time_mins", endMinute);
        businessApi.updateTakeTime2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, retrofit2.Response<BaseResponse<String>> response) {
                // The label changes only on success, so a failed save leaves the old range shown.
                tvDistributionTime.setText(startTime + "-" + endTime);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, retrofit2.Response<BaseResponse<String>> response) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution;
    }
}
