/*
 * Pays an amount passed in the intent through Alipay or WeChat. initData reads the amount and id
 * extras, asks for phone-state and storage permissions, and creates a Handler on the main thread.
 * The confirm button calls aliPay or wxPay, depending on which radio button is checked. Both
 * methods post the amount, the role id and the stored shop id through BusinessApi. The WeChat
 * order data goes to WxPayHelper, while the Alipay order string runs through PayTask on a worker
 * thread whose result comes back to the Handler. A password path, showPasswordDialog then
 * verifyPwdAndPay, repeats the same choice in the verification's success callback.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.AliPayBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.WXPayBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;
import com.ixvomex.lzshbusiness.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账户支付
 */
public class AccountPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_ali)
    LinearLayout rlAli;
    @BindView(R.id.rl_wx)
    LinearLayout rlWx;
    @BindView(R.id.iv_ali_ischeck)
    RadioButton ivAliIsCheck;
    @BindView(R.id.iv_wx_ischeck)
    RadioButton ivWxIsCheck;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    /**
     * Created in initData with no Looper argument, so it is bound to the main thread and
     * handleMessage runs there.
     */
    private Handler payHandler;

    /**
     * Read from the "amount" extra, defaulting to 0. It is shown with two decimals but sent using
     * Double's own text, so 12.5 is shown as "￥12.50" and sent as "12.5".
     */
    private double amount;
    /**
     * Read from the "id" extra, defaulting to 0, and sent as role_id.
     */
    private int roleId;

    /**
     * Tags the pay-result message; handleMessage does not check it.
     */
    private static final int SDK_PAY_FLAG = 0x01;
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_pay;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        tvTitle.setText("支付");
        // The permission request is asynchronous; setup continues without waiting for the answer.
        requestPayPermissions();

        amount = getIntent().getDoubleExtra("amount", 0);
        roleId = getIntent().getIntExtra("id", 0);
        payAmount.setText(String.format("￥%.2f", amount));

        payHandler = new Handler() {
            @SuppressWarnings("all")
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is the map returned by payV2. Only resultStatus decides whether the
                // screen closes; on any other status, memo is shown as a toast.
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                String result = resultMap.get("result");
                String resultStatus = resultMap.get("resultStatus");
                String memo = resultMap.get("memo");
                if (TextUtils.equals(resultStatus, "9000")) {
                    finish();
                } else {
                    ToastUtils.showShort(AccountPayActivity.this, memo);

                }
            }
        };

    }

    @OnClick({R.id.iv_back, R.id.rl_ali, R.id.rl_wx, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_ali://支付宝
                // The two radio buttons are set by hand here, which keeps them acting as one
                // exclusive choice.
                ivAliIsCheck.setChecked(true);
                ivWxIsCheck.setChecked(false);
                break;
            case R.id.rl_wx://微信
                ivAliIsCheck.setChecked(false);
                ivWxIsCheck.setChecked(true);
                break;
            case R.id.btn_confirm://确认支付
                // If neither button is checked, confirm does nothing.
                if (ivAliIsCheck.isChecked()) {
                    aliPay();
                } else if (ivWxIsCheck.isChecked()) {
                    wxPay();
                }
                break;
        }
    }

    private void wxPay() {

        Map<String, String> map = new HashMap<>();
        map.put("orderPrice", amount + "");
        // The request maps differ only in clientType: "23" here and "24" in aliPay.
        map.put("clientType", "23");
        map.put("role_id", roleId + "");
        map.put("shop_id", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        BusinessApi businessApi = new BusinessApi();
        businessApi.wxPayVasFee2(map, new ResponseCallback<BaseResponse<WXPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXPayBean>> call, Response<BaseResponse<WXPayBean>> response) {
                // The server's WeChat order fields are passed in order to WxPayHelper. The WeChat
                // result does not come back through payHandler.
                WXPayBean wxPayBean = response.body().getData();
                WxPayHelper.getInstance().pay(wxPayBean.getPartnerid(), wxPayBean.getPrepayid(), wxPayBean.getPackageX(),
                        wxPayBean.getNoncestr(), wxPayBean.getTimestamp(), wxPayBean.getSign());
            }

            @Override
            public void onError(Call<BaseResponse<WXPayBean>> call, Throwable t, Response<BaseResponse<WXPayBean>> response) {

            }
        });
    }

    private void aliPay() {
        Map<String, String> map = new HashMap<>();
        map.put("orderPrice", amount + "");
        map.put("clientType", "24");
        map.put("role_id", roleId + "");
        map.put("shop_id", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));

        BusinessApi businessApi = new BusinessApi();
        businessApi.aliPayVasFee2(map, new ResponseCallback<BaseResponse<AliPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayBean>> call, Response<BaseResponse<AliPayBean>> response) {
                // The server's order string is passed unchanged to payV2.
                String info = response.body().getData().getResponseStr();

                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // false argument asks the SDK not to show its own loading view.
                        PayTask alipay = new PayTask(AccountPayActivity.this);
                        Map<String, String> result = alipay.payV2(info, false);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Posting to payHandler moves result handling back to the main thread,
                        // where finish and toasts must run.
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Call<BaseResponse<AliPayBean>> call, Throwable t, Response<BaseResponse<AliPayBean>> response) {

            }
        });

    }

    /**
     * Builds a password dialog whose result is sent to verifyPwdAndPay.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this, R.style.NoBackGroundDialogShowKeyboard);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new, null);
        TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        PassWordLayout passLayout = (PassWordLayout) dialogView.findViewById(R.id.passLayout);
        TextView tv_forgotPwd = (TextView) dialogView.findViewById(R.id.tv_forget_pwd);
        final Dialog dialog = customizeDialog.create();
        dialog.show();
        // The custom view is set on the window after show() so that it replaces the dialog's own
        // content.
        dialog.getWindow().setContentView(dialogView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the password field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        passLayout.setFocusable(true);
        passLayout.setFocusableInTouchMode(true);
        passLayout.requestFocus();

        tv_cancle.setOnClickListener((v) -> {
            dialog.dismiss();
        });


        // Closes the dialog and opens WithdrawCashPwdActivity.
        tv_forgotPwd.setOnClickListener((v) -> {
            dialog.dismiss();
            startActivity(new Intent(this, WithdrawCashPwdActivity.class));
        });

        passLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String str) {
                // The dialog closes before the password is checked, so nothing in it is shown
                // again on failure.
                dialog.dismiss();
                verifyPwdAndPay(str);
            }

            @Override
            public void onPasswordCleared() {

            }

            @Override
            public void onPasswordChanged(String pwdStr) {

            }
        });

    }


    /**
     * Posts the stored user id and the entered password. The success callback uses the same
     * radio-button choice as confirm.
     */
    private void verifyPwdAndPay(String str) {
        BusinessApi businessApi =new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("withDrawPwd", str);

        businessApi.checkUserPayeePwdByUid2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (ivAliIsCheck.isChecked()) {
                    aliPay();
                } else if (ivWxIsCheck.isChecked()) {
                    wxPay();
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }




    /**
     * 申请读取手机状态和写入存储的权限
     */
    private void requestPayPermissions() {
        // Both permissions are requested together if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array means the permission dialog was interrupted, and the method
            // returns without acting.
            if (grantResults.length == 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
        }
    }
}
