/*
 * Runs the merchant sign-up screen. Requesting an SMS code checks the phone number and calls the
 * server. A successful reply starts the countdown on the code button and stores the returned
 * message id in msgId. Registering validates the form in a fixed order, refuses while msgId is
 * still null, and then sends the form with both push registration ids. After the server answers,
 * it logs in with the same mobile and password, saves the session values to preferences and opens
 * BusinessComeonActivity. The countdown timer is created in initData, used by both code-request
 * callbacks and cancelled in onDestroy.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_verification_code)
    EditText etVerCode;
    @BindView(R.id.et_referenceCode)
    EditText etReferenceCode;
    @BindView(R.id.btn_get_verification_code)
    Button timeButton;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.btn_register)
    Button btRegister;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_main_protocol)
    TextView tvMainProtocol;
    @BindView(R.id.cb_register_agree)
    CheckBox cbAgree;
    /**
     * Tied to the verification-code button in initData; started only when the code request returns
     * 200 and cancelled on any other result.
     */
    private ButtonCountDownTimer countDownTimer;
    /**
     * Stays null until a code request returns 200; the register click checks it and will not call
     * register while it is null.
     */
    private String msgId;
    /**
     * Filled from the form on each register click; the success callback in register reads this
     * field through RegisterActivity.this, not the parameter of the same name.
     */
    private String mobile;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a running countdown so it no longer updates the button after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        tvTitle.setText("商家注册");
        // Created before the first click can happen, so onDestroy and both code-request callbacks
        // find it set.
        countDownTimer = new ButtonCountDownTimer(60000, 1000);
        countDownTimer.setButton(timeButton);
        highlightProtocol();
    }

    /**
     * 将协议高亮
     */
    private void highlightProtocol() {
        // Colours characters 9 to 16 (eight characters, because the end index 17 is exclusive)
        // red; the protocol text must be at least 17 characters long or setSpan throws
        // IndexOutOfBoundsException.
        String text = tvMainProtocol.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannableStringBuilder.setSpan(foregroundColorSpan, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMainProtocol.setText(spannableStringBuilder);
    }


    @OnClick({R.id.iv_back, R.id.btn_get_verification_code, R.id.btn_register, R.id.tv_main_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verification_code:
                // A code is requested only for a non-empty number that passes
                // CommonUtils.isPhoneNumber; each failed check shows its own toast.
                String tel = etTel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastHelper.showLong(this, "手机号码不能为空");
                } else if (!CommonUtils.isPhoneNumber(tel)) {
                    ToastHelper.showLong(this, "请输入正确的手机号码");
                } else {
                    sendVerificationCode(tel);
                }
                break;
            case R.id.btn_register:
                // Checks run in order and only the first failure is shown. For example, with
                // phone, code and password filled but the box unticked, only the agreement toast
                // appears, even if the referral code is empty as well.
                mobile = etTel.getText().toString();
                password = etNewPwd.getText().toString();
                String verCode = etVerCode.getText().toString();
                String referenceCode = etReferenceCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastHelper.showLong(this, "请填写手机号");
                } else if (!CommonUtils.isPhoneNumber(mobile)) {
                    ToastHelper.showLong(this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(verCode)) {
                    ToastHelper.showLong(this, "请填写验证码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastHelper.showLong(this, "请填写密码");
                } else if (!cbAgree.isChecked()) {
                    ToastHelper.showLong(this, "请勾选注册协议");
                } else if (msgId == null) {
                    ToastHelper.showLong(this, "验证码不正确");
                } else if (TextUtils.isEmpty(referenceCode)) {
                    ToastHelper.showLong(this, "请填写推荐码");
                } else {
                    register(mobile, verCode, msgId, password, referenceCode);
                }
                break;
            case R.id.tv_main_protocol:
                startActivity(new Intent(this, UserRuleActivity.class));
                break;
        }
    }

    /**
     * Sends dataSrc "1" and platFormType "android" together with the JPush and Umeng registration
     * ids; the loading dialog shown here is dismissed in both callbacks.
     */
    private void register(String mobile, String code, String msgId, String password, String referenceCode) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("msgId", msgId);
        map.put("code", code);
        map.put("dataSrc", "1");
        map.put("referenceCode", referenceCode);
        map.put("platFormType", "android");
        map.put("deviceNum", JPushInterface.getRegistrationID(this));
        map.put("umengDeviceNum", PushAgent.getInstance(this).getRegistrationId());
        map.put("password", password);
        UserApi userApi = new UserApi();
        userApi.registerUser(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
                BaseResponse<String> body = response.body();
                // The password here is the method parameter captured by the callback; it has the
                // same value as the field because onViewClicked passes the fields in.
                loginAfterRegister(RegisterActivity.this.mobile, password);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends reqType "0" with the number. Only a reply code of 200 counts as sent; any other code
     * shows the server's message instead.
     */
    private void sendVerificationCode(String tel) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("reqType", "0");
        UserApi userApi = new UserApi();
        userApi.loadVerifyCode(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getCode() == 200) {
                    countDownTimer.start();
                    ToastHelper.showLong(RegisterActivity.this, "验证码已发送");
                    msgId = body.getData();

                } else {
                    // Cancel stops any running countdown, and onFinish is called by hand so the
                    // button gets its end-of-countdown state at once.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastHelper.showLong(RegisterActivity.this, body.getMsg());
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // A failed call is handled like a rejected one, but no toast is shown.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Logs in with the same device ids as register; on success it saves the session and opens
     * BusinessComeonActivity on top of this screen.
     */
    private void loginAfterRegister(String mobile, String password) {
        UserApi userApi = new UserApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("platFormType", "android");
        map.put("deviceNum", JPushInterface.getRegistrationID(this));
        map.put("umengDeviceNum", PushAgent.getInstance(this).getRegistrationId());

        userApi.login(map, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                BaseResponse<UserBean> baseResponse = response.body();
                // Values go into the preference file "SharePreference_Name";
                // RewardToVoucherActivty reads SHOP_ID from the same file and key.
                PreferenceUtils.putValue(baseResponse.getData().getId(), "USER_ID", "SharePreference_Name");
                PreferenceUtils.putValue(baseResponse.getData().getShopId(), "SHOP_ID", "SharePreference_Name");
                PreferenceUtils.putValue(baseResponse.getData().getToken(), "TOKEN", "SharePreference_Name");
                PreferenceUtils.putValue(baseResponse.getData().getTime(), "TIME", "SharePreference_Name");
                startActivity(new Intent(RegisterActivity.this, BusinessComeonActivity.class));
            }

            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
            }
        });
    }
}
