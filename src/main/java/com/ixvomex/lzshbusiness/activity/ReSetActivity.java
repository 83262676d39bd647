/*
 * Resets a forgotten password through an SMS code, then logs the user straight in. Requesting a
 * code validates the phone number, starts a 60-second countdown on the button, and keeps the msgId
 * the server returns. Submitting requires the phone, the code, a new password and that msgId, and
 * sends them to resetPassword. If the reset succeeds, login runs with the same phone and password:
 * it stores the encrypted credentials, token and ids in preferences, then opens the screen that
 * matches the shop status.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ButtonCountDownTimer;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ReSetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_verification_code)
    EditText etVerCode;
    @BindView(R.id.btn_get_verification_code)
    Button timeButton;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.btn_login)
    Button btLogin;
    /**
     * Empty until a code request succeeds. The submit handler refuses to reset while it is empty,
     * reporting the code as incorrect.
     */
    private String msgId = "";
    private String tel, newPassword;
    private ButtonCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * The timer is cancelled before super.onDestroy so that its ticks stop driving a button whose
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        tvTitle.setText("忘记密码");
        // 60000 ms in total with a 1000 ms interval gives about 60 ticks on timeButton.
        countDownTimer = new ButtonCountDownTimer(60000, 1000);
        countDownTimer.setButton(timeButton);
    }

    @OnClick({R.id.iv_back, R.id.btn_get_verification_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verification_code:
                // The raw, untrimmed text must be non-empty and pass CommonUtils.isPhoneNumber
                // before a code is requested.
                String phone = etTel.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showLong(this, "手机号码不能为空");
                    return;
                }
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastHelper.showLong(this, "请输入正确的手机号码");
                    return;
                }
                sendVerificationCode(phone);
                break;
            case R.id.btn_login:
                tel = etTel.getText().toString();
                newPassword = etNewPwd.getText().toString();
                String vercode = etVerCode.getText().toString();
                // The checks run in order and only the first failure is shown. A request goes out
                // only when the phone is valid, all fields are filled and a msgId has been
                // received.
                if (TextUtils.isEmpty(tel)) {
                    ToastHelper.showLong(this, "请填写手机号");
                } else if (!CommonUtils.isPhoneNumber(tel)) {
                    ToastHelper.showLong(this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(vercode)) {
                    ToastHelper.showLong(this, "请填写验证码");
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastHelper.showLong(this, "请填写密码");
                } else if (TextUtils.isEmpty(msgId)) {
                    ToastHelper.showLong(this, "验证码不正确");
                } else {
                    resetPassword(tel, vercode, msgId, newPassword);
                }
                break;
        }
    }

    /**
     * Sends the phone, msgId, code and new password together. The msgId ties the code to the
     * earlier request.
     */
    private void resetPassword(String mobile, String vercode, String msgId, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("msgId", msgId);
        map.put("code", vercode);
        map.put("password", password);
        UserApi userApi = new UserApi();
        userApi.resetPassword(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Logs in at once with the password that was just set.
                login(mobile, password);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * Asks for a code for the phone with reqType "1". Only a 200 code in the response body starts
     * the countdown and stores the body's data as msgId.
     */
    private void sendVerificationCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("reqType", "1");
        UserApi userApi = new UserApi();
        userApi.loadVerifyCode(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                BaseResponse<String> split = response.body();
                if (split.getCode() == 200) {
                    countDownTimer.start();
                    ToastHelper.showLong(ReSetActivity.this, "验证码已发送");
                    msgId = split.getData();
                } else {
                    // Calling onFinish directly after cancel runs the timer's end-of-countdown
                    // handling at once rather than waiting for it. The same pair runs when the
                    // request fails.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastHelper.showLong(ReSetActivity.this, split.getMsg());
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }

    /**
     * Logs in with the phone and password and includes both push registration ids, from JPush and
     * from Umeng. The response's shop status decides which screen replaces this one.
     */
    private void login(String phoneNumber, String password) {
        UserApi userApi = new UserApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("password", password);
        map.put("platFormType", "android");
        map.put("deviceNum", JPushInterface.getRegistrationID(this));
        map.put("umengDeviceNum", PushAgent.getInstance(this).getRegistrationId());
        userApi.login(map, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                BaseResponse<UserBean> dataBaseResponse = response.body();
                // An encryption failure is caught and printed, so the token and ids below are
                // still saved.
                try {
                    PreferenceUtils.putValue(DesCipher.encrypt(phoneNumber, "YOUR_CIPHER_KEY"), "TEL", "SharePreference_Name");
                    PreferenceUtils.putValue(DesCipher.encrypt(password, "YOUR_CIPHER_KEY"), "PWD", "SharePreference_Name");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These values are stored under fixed keys. SHOP_ID is the key ProductActivity
                // reads when it requests goods.
                PreferenceUtils.putValue(dataBaseResponse.getData().getToken(), "TOKEN", "SharePreference_Name");
                PreferenceUtils.putValue(dataBaseResponse.getData().getTime(), "TIME", "SharePreference_Name");
                PreferenceUtils.putValue(dataBaseResponse.getData().getId(), "USER_ID", "SharePreference_Name");
                PreferenceUtils.putValue(dataBaseResponse.getData().getShopId(), "SHOP_ID", "SharePreference_Name");

                BaseResponse<UserBean> dataBaseResponse1 = response.body();
                // Each known status string opens its screen and finishes this activity. Any other
                // value leaves this screen open.
                if (dataBaseResponse1.getData().getShopStatus().equals("-1")) { // 待上线
                    startActivity(new Intent(ReSetActivity.this, BusinessComeonActivity.class));
                    finish();
                } else if (dataBaseResponse1.getData().getShopStatus().equals("0")) {// 审核中
                    startActivity(new Intent(ReSetActivity.this, BusinessCheckOnActivity.class));
                    finish();
                } else if (dataBaseResponse1.getData().getShopStatus().equals("1")) {// 审核ok
                    startActivity(new Intent(ReSetActivity.this, MainActivity.class));
                    finish();
                } else if (dataBaseResponse1.getData().getShopStatus().equals("2")) {// 审核失败
                    startActivity(new Intent(ReSetActivity.this, BusinessCheckFailActivity.class));
                    finish();
                }

            }

            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {

            }
        });
    }
}
