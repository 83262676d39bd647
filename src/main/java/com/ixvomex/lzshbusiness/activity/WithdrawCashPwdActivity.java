/*
 * Sets the withdrawal password after an SMS code sent to the shop's legal-person phone number.
 * initData starts loading that number and listens to the password layout, storing the password
 * once it is complete. Requesting a code needs the number to have loaded; on success it stores
 * msgId and starts the button countdown. Confirm requires msgId, a typed code and a completed
 * password, in that order, before setWithdrawPwd posts them, and a successful reply closes the
 * screen.
 */
package com.ixvomex.lzshbusiness.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopAuthInfo;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ButtonCountDownTimer;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置提现密码界面
 */
public class WithdrawCashPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.passLayout)
    PassWordLayout passLayout;
    @BindView(R.id.et_verification_code)
    EditText etVerCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerCode;
    /**
     * Set only when the password layout reports completion. onPasswordCleared does not reset it,
     * so an earlier complete value remains after clearing.
     */
    private String withdrawPwd;
    /**
     * Stays empty until loadLegalMobile succeeds, and while empty it blocks code requests.
     */
    String legalMobile = "";  //保存店铺法人手机号
    private ButtonCountDownTimer countDownTimer;
    /**
     * Filled from the data of a successful code request and sent back with the code; while empty,
     * confirm asks for a code first.
     */
    String msgId = "";      //保存验证码id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops driving the button once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Built with 60000 and 1000 and tied to the code button; the code-request callbacks below
        // start it or cancel it.
        countDownTimer = new ButtonCountDownTimer(60000, 1000);
        countDownTimer.setButton(btnGetVerCode);
        tvTitle.setText("设置提现密码");
        loadLegalMobile();

        //输入框监听回调
        passLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String password) {
                withdrawPwd = password;
            }

            @Override
            public void onPasswordCleared() {

            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });
    }

    /**
     * 加载法人手机号
     */
    private void loadLegalMobile() {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        //店铺ID
        map.put("shopId", (String) PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        businessApi.getShopAuthInfo2(map, new ResponseCallback<BaseResponse<ShopAuthInfo>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopAuthInfo>> call, Response<BaseResponse<ShopAuthInfo>> response) {
                // Only a non-null result sets the number; otherwise, and on error, legalMobile
                // stays empty.
                if (response.body().getData() != null) {
                    legalMobile = response.body().getData().getLegalMobile();
                    tvTel.setText("法人手机号：" + response.body().getData().getLegalMobile());
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopAuthInfo>> call, Throwable throwable, Response<BaseResponse<ShopAuthInfo>> errResponse) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_get_verification_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //获取验证码
            case R.id.btn_get_verification_code:
                //判断是否正确获取到了法人手机号
                if (TextUtils.isEmpty(legalMobile)) {
                    ToastUtils.show(this, "法人手机号获取失败");
                    break;
                } else {
                    sendVerificationCode(legalMobile);
                }
                break;
            //确认设置
            case R.id.btn_confirm:
                String verCode = etVerCode.getText().toString().trim();
                // Checks run in order and stop at the first gap: no code requested, then no code
                // typed, then no complete password.
                if (TextUtils.isEmpty(msgId)) {
                    ToastUtils.show(this, "请先获取验证码");
                } else if(TextUtils.isEmpty(verCode)){
                    ToastUtils.show(this, "请输入验证码");
                } else if (TextUtils.isEmpty(withdrawPwd)) {
                    ToastUtils.show(this, "请输入提现密码");
                } else {
                    setWithdrawPwd(verCode, withdrawPwd, msgId);
                    break;
                }
        }
    }

    /**
     * 设置提现密码
     */
    private void setWithdrawPwd(String verCode, String withdrawPwd, String msgId) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        map.put("withDrawPwd", withdrawPwd);
        map.put("msgId", msgId);
        map.put("code", verCode);
        // Errors get no handling here, and the screen stays open with its input.
        businessApi.setWithdrawPwd2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Only success finishes the activity, returning to the previous screen.
                ToastUtils.show(WithdrawCashPwdActivity.this,"设置提现密码成功");
                finish();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> errResponse) {

            }
        });
    }

    /**
     * 发送手机验证码
     */
    private void sendVerificationCode(String legalMobile) {
        UserApi userApi = new UserApi();
        Map<String, String> map = new HashMap<>();
        map.put("tel", legalMobile);
        map.put("reqType", "2");
        userApi.loadVerifyCode(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                // The body's code is checked, so an HTTP success that carries a non-200 code is
                // handled as a failure.
                if (body.getCode() == 200) {
                    countDownTimer.start();
                    ToastUtils.show(WithdrawCashPwdActivity.this, "验证码已发送");
                    msgId = body.getData();
                } else {
                    // Cancel followed by onFinish resets the code button right away, so the user
                    // can request again.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.show(WithdrawCashPwdActivity.this, body.getMsg());
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> errResponse) {
                // A network or server error resets the button the same way, without a message.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }
}
