/*
 * Collects a withdrawal amount and a payout account, asks for the withdrawal password and then
 * sends the request. initData reads the balance from the "yue" extra, caps typed amounts to it and
 * fetches the shop's payout accounts. Those accounts either reveal the ali and wx rows or, when
 * there are none, open WithdrawCashAccountActivity and close this screen. Confirm or withdraw-all
 * validates input and opens the password dialog; a completed password goes to verifyWithdrawPwd,
 * and only that call's success callback runs submitWithdraw. The balance field and the two radio
 * buttons are the state these steps share.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopPayInfoBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.MoneyUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.TipUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.AmountEditText;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现申请页
 */
public class WithdrawCashActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_money)
    AmountEditText etMoney;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.rl_ali)
    LinearLayout rlAli;
    @BindView(R.id.rl_wx)
    LinearLayout rlWx;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    /**
     * The two radio buttons are set only by clicks on the rl_ali and rl_wx rows, which always
     * check one and uncheck the other. When both are unchecked, confirm and withdraw-all stop and
     * ask for a payout method.
     */
    @BindView(R.id.iv_ali_ischeck)
    RadioButton ivAliIsCheck;
    @BindView(R.id.iv_wx_ischeck)
    RadioButton ivWxIsCheck;
    /**
     * Raw balance string from the "yue" extra. When it is null or empty, typed amounts have no cap
     * and withdraw-all shows the no-balance message.
     */
    private String balance;
    @BindView(R.id.tv_wx_nickname)
    TextView tvWxNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initData() {
        tvTitle.setText("收入提现");
        // The account request is asynchronous, so its callback runs after the rest of initData has
        // set up the amount field.
        loadPayAccounts();
        balance = getIntent().getStringExtra("yue");
        if (!TextUtils.isEmpty(balance)) {
            tvWithdrawMoney.setText("请输入提现金额（可提现：" + MoneyUtils.format(Double.valueOf(balance)) + "元）");
            //限制提现金额不能大于账户可提现余额
            etMoney.setListener(s -> {
                if (!TextUtils.isEmpty(s)) {
                    double selectMoney = Double.valueOf(balance);
                    if (Double.valueOf(s) > selectMoney) {
                        etMoney.setText(String.valueOf((int) selectMoney));
                    }
                }
            });
        } else {
            tvWithdrawMoney.setText("请输入提现金额");
        }
        etMoney.setFocusable(true);
        etMoney.setFocusableInTouchMode(true);
        etMoney.requestFocus();
        // A one-shot Timer task runs about one second after the focus request above and asks the
        // input method to show the keyboard for the amount field.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etMoney.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etMoney, 0);
            }
        }, 998);
    }

    /**
     * 加载提现账号
     */
    private void loadPayAccounts() {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", (String) PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", (String) PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        businessApi.getUserPayInfo2(map, new ResponseCallback<BaseResponse<ShopPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopPayInfoBean>> call, Response<BaseResponse<ShopPayInfoBean>> response) {
                // With no data, only a toast is shown and both account rows keep their layout
                // visibility.
                if (response.body().getData() != null) {
                    ShopPayInfoBean payInfoBean = response.body().getData();
                    // A missing or empty account list hands off to the account screen with from=1
                    // and finishes this activity, so the user cannot withdraw without an account.
                    if (payInfoBean.getAccountLst() == null || payInfoBean.getAccountLst().size() == 0) {
                        Intent intent = new Intent(WithdrawCashActivity.this, WithdrawCashAccountActivity.class);
                        intent.putExtra("from", 1);
                        startActivityForResult(intent, 1);
                        finish();
                    } else if (payInfoBean.getAccountLst().size() > 0) {
                        // A payDataSource of "0" fills the ali row with the account. Any other
                        // value, including null, fills the wx row with the nickname. If two
                        // accounts share a type, the later one's text wins.
                        for (ShopPayInfoBean.AccountLstBean accountInfo : payInfoBean.getAccountLst()) {
                            if (accountInfo.getPayDataSource() != null && ("0".equals(accountInfo.getPayDataSource()))) {
                                rlAli.setVisibility(View.VISIBLE);
                                tvAliAccount.setText("支付宝（" + accountInfo.getAccount() + "）");
                            } else {
                                rlWx.setVisibility(View.VISIBLE);
                                tvWxNickName.setText("微信（" + accountInfo.getNickName() + "）");
                            }
                        }
                    }
                } else {
                    ToastUtils.show(WithdrawCashActivity.this, "用户支付信息为空");
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopPayInfoBean>> call, Throwable throwable, Response<BaseResponse<ShopPayInfoBean>> errResponse) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes clicks from all five bound views; ButterKnife binds this method to each listed id.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.tv_withdraw_all, R.id.rl_ali, R.id.rl_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //提现到支付宝
            case R.id.rl_ali:
                ivAliIsCheck.setChecked(true);
                ivWxIsCheck.setChecked(false);
                break;
            //提现到微信
            case R.id.rl_wx:
                ivAliIsCheck.setChecked(false);
                ivWxIsCheck.setChecked(true);
                break;
            //提交提现申请
            case R.id.btn_confirm:
                // Checks run in order and the first failure ends the case: empty, then a leading
                // dot, then zero, then above the balance. For example, ".5" is caught by the dot
                // check before parsing, and "0.00" parses to 0 and gets the zero message.
                String money = etMoney.getText().toString().trim();
                //金额不能为空
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(this, "请输入金额");
                    break;
                    //不能以点小数点开头
                } else if (".".equals(money.substring(0, 1))) {
                    ToastUtils.show(this, "金额格式错误");
                    break;
                    //金额不单不能为0，也不能超过可提现金额
                } else if (Double.parseDouble(money) == 0) {
                    ToastUtils.show(this, "金额不能为0");
                    break;
                } else if (!TextUtils.isEmpty(balance) && Double.parseDouble(money) > Double.parseDouble(balance)) {
                    ToastUtils.show(this, "输入的金额大于可提现金额，请重新输入");
                    break;
                }
                //都是输入合法才调起支付密码输入框
                //如果没选提现账号，就提示需要选提现账号
                if (!ivWxIsCheck.isChecked() && !ivAliIsCheck.isChecked()) {
                    TipUtils.show(this, "请选择提现方式");
                    return;
                } else {
                    showPasswordDialog(money);
                    break;
                }
            //提现全部
            case R.id.tv_withdraw_all:
                //如果余额为0则无法提现
                if (TextUtils.isEmpty(balance) || Double.valueOf(balance) == 0.0) {
                    ToastUtils.show(this, "无可提现余额");
                } else if (!ivWxIsCheck.isChecked() && !ivAliIsCheck.isChecked()) {
                    TipUtils.show(this, "请选择提现方式");
                } else {
                    showPasswordDialog(MoneyUtils.format(Double.valueOf(balance)));
                }
                break;
        }
    }

    /**
     * 提现密码输入框
     */
    private void showPasswordDialog(String money) {
        // The amount is captured by the password listener below, so the value validated at click
        // time is the one that is verified and submitted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialogShowKeyboard);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new, null);
        TextView cancelView = (TextView) inflate.findViewById(R.id.tv_cancle);
        PassWordLayout passWordLayout = (PassWordLayout) inflate.findViewById(R.id.passLayout);
        TextView tvForgetPassword = (TextView) inflate.findViewById(R.id.tv_forget_pwd);

        Dialog dialog = builder.create();
        dialog.show();
        // The inflated layout is set on the window after show(), replacing the dialog's own
        // content.
        dialog.getWindow().setContentView(inflate);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard serve the password layout inside
        // this dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //让密码输入框获取焦点
        passWordLayout.setFocusable(true);
        passWordLayout.setFocusableInTouchMode(true);
        passWordLayout.requestFocus();
        //关闭弹窗
        cancelView.setOnClickListener(v -> dismissDialog(dialog, v));
        //忘记密码
        tvForgetPassword.setOnClickListener(v -> onForgetPassword(dialog, v));
        //密码输入监听
        passWordLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String password) {
                // The dialog closes before verification returns, so after a wrong password the
                // user must tap confirm again to retry.
                dialog.dismiss();
                verifyWithdrawPwd(money, password);
            }

            @Override
            public void onPasswordCleared() {

            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onForgetPassword(Dialog dialog, View v) {
        dialog.dismiss();
        // Opens the screen that sets a new withdrawal password through an SMS code.
        startActivity(new Intent(WithdrawCashActivity.this, WithdrawCashPwdActivity.class));
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw(String money, String password) {
        // Stays "" only if neither row is checked; both callers open the dialog only after one has
        // been checked. The codes "0" and "1" match the payDataSource values used in
        // loadPayAccounts.
        String accountType = "";

        if (ivAliIsCheck.isChecked()) {
            accountType = "0";
        } else if (ivWxIsCheck.isChecked()) {
            accountType = "1";
        }

        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("uid", (String) PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", (String) PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        map.put("payDataSrc", accountType);
        // The password already accepted by verifyWithdrawPwd is sent again with the withdrawal
        // request.
        map.put("payPwd",password);
        businessApi.applyWithdraw(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Success shows a toast only; this screen stays open.
                ToastUtils.show(WithdrawCashActivity.this, "提现请求已收到，请等待审核");
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> errResponse) {
                // A null errResponse or body gives no message to show; the callback has told of the failure.
                if (errResponse==null || errResponse.body()==null){
                    return;
                }
                // Shows the server's message in a modal alert that has a single confirm button.
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawCashActivity.this);
                builder.setMessage(errResponse.body().getMsg());
                builder.setPositiveButton("确定", (dialog, which) -> dismissDialog(dialog, which));
                builder.show();
            }

            // This helper belongs to the anonymous callback and takes a DialogInterface, so the
            // lambda above resolves to it rather than to the activity's static dismissDialog.
            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 校验提现密码
     */
    private void verifyWithdrawPwd(String money, String password) {
        BusinessApi businessApi = new BusinessApi();
        HashMap hashList = new HashMap();
        // Concatenation with "" turns whatever PreferenceUtils returns into a String.
        hashList.put("uid", PreferenceUtils.get("", "USER_ID", "SharePreference_Name") + "");
        hashList.put("withDrawPwd", password);
        businessApi.checkUserPayeePwdByUid2(hashList, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Withdrawal is submitted only after the server accepts the password.
                submitWithdraw(money, password);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> errResponse) {
                // Without a response body there is no server message, so nothing is shown.
                if (errResponse == null || errResponse.body() == null) {
                    return;
                }
                TipUtils.show(WithdrawCashActivity.this, errResponse.body().getMsg());
            }
        });
    }
}
