/*
 * Checks a phone number and password, logs the user in, stores the session, and sends the user to
 * a screen chosen by the shop's status. A tap on the login button checks the inputs in order
 * (empty phone, empty password, phone format) before it shows the loading dialog and calls login;
 * the other three clickable views open the rule, register and reset screens. On success, the phone
 * number and password are stored encrypted, and the token, time, user id and shop id are stored
 * under the keys other screens read. Shop statuses "-1", "0", "1" and "2" each open their own
 * activity and close this one.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.RegisterSocketEvent;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Adds nothing beyond the superclass's onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_login, R.id.tv_rule, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String mobile = etTel.getText().toString();
                final String password = etPassword.getText().toString();
                // The checks run in this order and only the first failure is reported; an empty
                // phone with an empty password shows only the phone message.
                if (TextUtils.isEmpty(mobile)) {
                    ToastHelper.showLong(LoginActivity.this, "手机号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastHelper.showLong(LoginActivity.this, "密码不能为空");
                } else if (!CommonUtils.isPhoneNumber(mobile)) {
                    ToastHelper.showLong(LoginActivity.this, "手机号格式不正确");
                } else {
                    // The dialog is shown before the request starts, and both callbacks dismiss
                    // it.
                    loadingDialog.show();
                    login(mobile, password);
                }
                break;
            case R.id.tv_rule:
                startActivity(new Intent(LoginActivity.this, UserRuleActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ReSetActivity.class));
                break;
        }
    }

    private void login(final String mobile, final String password) {
        UserApi userApi = new UserApi();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("platFormType","android");
        // Sends the device's push registration ids from both JPush and Umeng along with the
        // credentials.
        map.put("deviceNum", JPushInterface.getRegistrationID(this));
        map.put("umengDeviceNum", PushAgent.getInstance(LoginActivity.this).getRegistrationId());

        userApi.login(map, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable e, Response<BaseResponse<UserBean>> response) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                loadingDialog.dismiss();
                BaseResponse<UserBean> userBean = response.body();
                try {
                    // A failed encryption is only logged; the session values below are still
                    // stored.
                    PreferenceUtils.putValue(DesCipher.encrypt(mobile, "YOUR_CIPHER_KEY"), "TEL", "SharePreference_Name");
                    PreferenceUtils.putValue(DesCipher.encrypt(password, "YOUR_CIPHER_KEY"), "PWD", "SharePreference_Name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PreferenceUtils.putValue(userBean.getData().getToken(), "TOKEN", "SharePreference_Name");
                PreferenceUtils.putValue(userBean.getData().getTime(), "TIME", "SharePreference_Name");
                // USER_ID and SHOP_ID stored here are the ids the incentive screens read back to
                // build their requests.
                PreferenceUtils.putValue(userBean.getData().getId(), "USER_ID", "SharePreference_Name");
                PreferenceUtils.putValue(userBean.getData().getShopId(), "SHOP_ID", "SharePreference_Name");
                // route by the shop's review status
                if (userBean.getData().getShopStatus().equals("-1")) {
                    startActivity(new Intent(LoginActivity.this, BusinessComeonActivity.class));
                    finish();
                } else if (userBean.getData().getShopStatus().equals("0")) {
                    startActivity(new Intent(LoginActivity.this, BusinessCheckOnActivity.class));
                    finish();
                } else if (userBean.getData().getShopStatus().equals("1")) {
                    // Only the approved status "1" posts a RegisterSocketEvent carrying the phone
                    // number, before MainActivity starts.
                    EventBus.getDefault().post(new RegisterSocketEvent(mobile));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else if (userBean.getData().getShopStatus().equals("2")) {
                    startActivity(new Intent(LoginActivity.this, BusinessCheckFailActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Nothing needs preparing here, because all the work happens on click.
     */
    @Override
    protected void initData() {

    }

}
