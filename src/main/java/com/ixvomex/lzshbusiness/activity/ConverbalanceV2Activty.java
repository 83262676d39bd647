/*
 * Runs the screen that moves a reward balance of one of three kinds into the account balance,
 * chosen by the numeric string in the launching Intent's action. The click handler checks the
 * entered amount against the "amount" extra and asks for confirmation in a TipDialog. A confirmed
 * request then runs a chain of server calls: checkPayPwdSet, then showPayPasswordDialog, then
 * verifyWithdrawPwd on a complete password, and finally submitConversion. Each step starts the
 * next only from its success callback. actionType, amount and waitMoneySum are read once in
 * initData and reused by the later steps.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.PayPwdBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.dialog2.TipDialog;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ConverbalanceV2Activty extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_conver_balance_amount)
    TextView tvConverVoucherAmount;
    @BindView(R.id.et_conver_amount)
    TextView etConverAmount;

    /**
     * Holds the Intent action, "1", "2" or "3". It picks the label, the request field and the
     * record list type, and is passed on unchanged to BanlanceRecordListActivty and to the "type"
     * request field.
     */
    private String actionType;
    private String amount;
    private String waitMoneySum;

    @Override
    protected void initData() {
        // The Intent must carry a numeric action, because it is parsed with Integer.valueOf here
        // and again in submitConversion.
        actionType = getIntent().getAction();
        amount = getIntent().getStringExtra("amount");
        waitMoneySum = getIntent().getStringExtra("waitMoneySum");
        String typeName = "";
        // An action other than 1 to 3 matches no case, so typeName stays empty and the amount
        // field stays editable.
        switch (Integer.valueOf(actionType)) {
            case 1:
                typeName = "营业奖励";
                break;
            case 2:
                //只能全额转为余额
                typeName = "千元激励奖励";
                // For types 2 and 3 the field is filled with the full amount and made
                // non-focusable, so the user can only convert the whole sum.
                etConverAmount.setFocusable(false);
                etConverAmount.setText(amount);
                etConverAmount.setFocusableInTouchMode(false);
                break;
            case 3:
                //只能全额转为余额
                typeName = "推荐奖励";
                etConverAmount.setFocusable(false);
                etConverAmount.setText(amount);
                etConverAmount.setFocusableInTouchMode(false);
                break;
        }
        // With action 1 and amount "200", this shows the 营业奖励 label, a full-width colon, ￥ and
        // 200.
        tvConverVoucherAmount.setText(String.format("%s：￥%s", typeName, amount));
        tvTitle.setText("转为余额");
    }

    @OnClick({R.id.iv_back, R.id.to_banlance_record_list, R.id.tv_conver_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.to_banlance_record_list:
                Intent recordListIntent = new Intent(ConverbalanceV2Activty.this, BanlanceRecordListActivty.class);
                recordListIntent.setAction(actionType);
                startActivity(recordListIntent);
                break;
            case R.id.tv_conver_balance:
                //判断金额是否大于可转余额金额
                double maxAmount = Double.valueOf(amount);
                if (TextUtils.isEmpty(etConverAmount.getText().toString())) {
                    ToastUtils.showLong(ConverbalanceV2Activty.this, "请输入金额");
                    return;
                }
                double enteredAmount;
                // Text that cannot be parsed, such as "12a", gets the same prompt as an empty
                // field.
                try {
                    enteredAmount = Double.valueOf(etConverAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(ConverbalanceV2Activty.this, "请输入金额");
                    return;
                }
                // Only values strictly above the bound are refused. With a bound of 100.00, an
                // entry of 100 passes and 150 is rejected.
                if (enteredAmount > maxAmount) {
                    ToastUtils.showLong(ConverbalanceV2Activty.this, "金额大于可转余额金额，不可转余额");
                    return;
                }
                TipDialog enableDialog = new TipDialog(this, R.style.dialog_style);
                enableDialog.setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        //判断是否设置了提现密码
                        checkPayPwdSet();
                        // The dialog is dismissed right after starting the password check, which
                        // goes on asynchronously.
                        enableDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        enableDialog.dismiss();
                    }
                });
                enableDialog.show();
                break;
        }
    }


    /**
     * Builds the conversion request from stored shop and user ids and the entered amount, and is
     * only reached after the password has been verified on the server.
     */
    private void submitConversion() {

        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.get("", "SHOP_ID", "SharePreference_Name"));
        map.put("uid", "" + PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        try {
            // If decryption throws, the stack trace is printed and the request is sent without a
            // "mobile" entry.
            map.put("mobile", DesCipher.decrypt("" + PreferenceUtils.get("", "TEL", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", actionType);
        // Each type sends the amount under its own key. Type 3 also sends waitMoneySum from the
        // Intent.
        switch (Integer.valueOf(actionType)) {
            case 1:
                map.put("operatingReward", etConverAmount.getText().toString());
                break;
            case 2:
                map.put("stimulateReward", etConverAmount.getText().toString());
                break;
            case 3:
                map.put("withdrawMoney", etConverAmount.getText().toString());
                map.put("waitMoneySum", waitMoneySum);
                break;
        }

        new BusinessApi().rewardBalance2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, retrofit2.Response<BaseResponse<String>> response) {
                // Shows the server message, so the response body is expected to be present on
                // success.
                ToastUtils.showLong(ConverbalanceV2Activty.this, response.body().getMsg());
                // finishTopActivity is called twice, closing two entries from the top of
                // ActivityStack.
                ActivityStack.getInstance().finishTopActivity();
                ActivityStack.getInstance().finishTopActivity();

            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, retrofit2.Response<BaseResponse<String>> response) {
                // On failure a message is shown only when the server returned a body, so network
                // errors close nothing and show nothing.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(ConverbalanceV2Activty.this, response.body().getMsg());
                }

            }
        });

    }


    /**
     * 密码输入对话框
     */
    private void showPayPasswordDialog() {
        // Opens a keypad-style dialog for the withdrawal password. Entering the last digit both
        // closes it and starts verification.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        PassWordLayout mPasswordView = view.findViewById(R.id.passLayout);
        TextView forgetPwdTv = view.findViewById(R.id.tv_forget_pwd);

        final Dialog betDialog = builder.create();
        betDialog.show();
        // The custom view is set on the window after show(), replacing the AlertDialog's own
        // content.
        betDialog.getWindow().setContentView(view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the soft keyboard for the
        // password input.
        betDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvCancel.setOnClickListener(v -> {

            betDialog.dismiss();
        });
        forgetPwdTv.setOnClickListener(v -> onForgetPwdClicked(betDialog, v));
        mPasswordView.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String password) {

            }

            @Override
            public void onPasswordComplete(String password) {
                // Dismissing before verifying means a wrong password needs a new tap on the
                // convert button to retry.
                betDialog.dismiss();
                verifyWithdrawPwd(password);
            }

            @Override
            public void onPasswordCleared() {

            }
        });
    }


    /**
     * 重新设置提现密码
     */
    private void onForgetPwdClicked(Dialog betDialog, View v) {
        // Closes the password dialog and opens the screen for setting the withdrawal password.
        betDialog.dismiss();
        startActivity(new Intent(this, WithdrawCashPwdActivity.class));
    }

    /**
     * 校验密码
     */
    private void verifyWithdrawPwd(String password) {
        // Sends the user id and the raw entered password. Only a success callback leads on to
        // submitConversion; onError does nothing.
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        map.put("withDrawPwd", password);
        businessApi.checkUserPayeePwdByUid2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, retrofit2.Response<BaseResponse<String>> response) {
                submitConversion();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, retrofit2.Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * 检查是否已经设置提现密码
     */
    private void checkPayPwdSet() {
        // Asks the server whether a withdrawal password exists. A flag of "1" opens the password
        // dialog, and any other value sends the user to WithdrawCashPwdActivity.
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.get("", "USER_ID", "SharePreference_Name"));
        businessApi.selectIsPayPwdFlagByUid2(map, new ResponseCallback<BaseResponse<PayPwdBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PayPwdBean>> call, retrofit2.Response<BaseResponse<PayPwdBean>> response) {
                if (response.body() != null) {
                    // getData() and its flag are dereferenced without a null check, so the body
                    // must carry data when it is non-null.
                    if (response.body().getData().getIsPayPwdFlag().equals("1")) {
                        //已经设置提现密码
                        showPayPasswordDialog();
                    } else {
                        ToastUtils.showLong(ConverbalanceV2Activty.this, "没有设置提现密码，跳转到设置提现密码页面");
                        startActivity(new Intent(ConverbalanceV2Activty.this, WithdrawCashPwdActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<PayPwdBean>> call, Throwable t, retrofit2.Response<BaseResponse<PayPwdBean>> response) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conver_balance_v2;
    }


}
