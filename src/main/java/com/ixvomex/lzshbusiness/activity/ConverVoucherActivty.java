/*
 * Converts one of three reward kinds into consumer vouchers. The launching Intent's action string
 * selects the kind (1, 2 or 3), which sets the title, whether the amount can be edited, and which
 * request key carries the amount. A convert click is checked locally, and checkPayPwdFlag then
 * asks the server whether a withdrawal password exists. Next comes either the password dialog or
 * the password setup screen. A verified password leads to convert, whose success finishes the top
 * of ActivityStack twice. The record-list link forwards the same type.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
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
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ConverVoucherActivty extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_conver_voucher_amount)
    TextView tvConverVoucherAmount;
    @BindView(R.id.et_conver_amount)
    TextView etConverAmount;

    /**
     * The action string of the launching Intent, parsed as an integer in initData and in convert.
     * Values 1, 2 and 3 are handled.
     */
    private String type;
    /**
     * The available amount as text. It appears in the label and sets the limit in the click check,
     * and for types 2 and 3 it also pre-fills the field.
     */
    private String amount;
    /**
     * Sent only with type 3 requests.
     */
    private String waitMoneySum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conver_voucher;
    }
    @Override
    protected void initData() {
        type = getIntent().getAction();
        amount = getIntent().getStringExtra("amount");
        waitMoneySum=getIntent().getStringExtra("waitMoneySum");
        // For a type outside 1–3 the title stays empty, so the label starts with "：".
        String title = "";
        switch (Integer.valueOf(type)) {
            case 1:
                title = "营业奖励";
                break;
            case 2:
                title = "千元激励奖励";
                // Types 2 and 3 lock the field to the full available amount. Only type 1 lets the
                // user type a smaller amount.
                etConverAmount.setFocusable(false);
                etConverAmount.setText(amount);
                etConverAmount.setFocusableInTouchMode(false);
                break;
            case 3:
                title = "推荐奖励";
                etConverAmount.setFocusable(false);
                etConverAmount.setText(amount);
                etConverAmount.setFocusableInTouchMode(false);
                break;
        }
        // Example: type 3 with amount "120.00" gives "推荐奖励：￥120.00".
        tvConverVoucherAmount.setText(String.format("%s：￥%s", title,amount));
        tvTitle.setText("转为消费券");
    }
    @OnClick({R.id.iv_back, R.id.tv_conver_voucher, R.id.to_voucher_record_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_conver_voucher:
                // The limit is parsed again from the amount extra on every click.
                double balance = Double.valueOf(amount);

                //金额为空或大于可转余额金额时，不可转消费券
                if (TextUtils.isEmpty(etConverAmount.getText().toString())){
                    ToastUtils.showLong(this, "请输入金额");
                    return;
                }
                double converAmount;
                try {
                    // Unlike the balance screen, a parse failure gets its own message asking for a
                    // correct amount.
                    converAmount = Double.valueOf(etConverAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(this, "请输入正确的金额");
                    return;
                }
                // The comparison is strict, so converting exactly the available amount passes.
                // This is always the case for types 2 and 3, whose field holds that amount.
                if (converAmount > balance) {
                    ToastUtils.showLong(this, "金额大于可转余额金额，不可转消费券");
                    return;
                }
                // The password dialog is not opened here. The server is first asked whether a
                // withdrawal password has been set.
                checkPayPwdFlag();
                break;
            case R.id.to_voucher_record_list:
                Intent intent = new Intent(this, VoucherRecordListActivty.class);
                // The record list gets the same type through the Intent action, as this screen
                // did.
                intent.setAction(type);
                startActivity(intent);
                break;
        }
    }
    /**
     * Builds the request from the shop id, the user id, the phone number decrypted from the stored
     * TEL value, the type, and the amount under a key chosen by type.
     */
    private void convert(){
        BusinessApi api = new BusinessApi();
        HashMap<String,String> maps = new HashMap<>();
        maps.put("shopId",""+PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        maps.put("uid",""+PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        // If decryption throws, the exception is printed and the request goes out without a mobile
        // entry.
        try {
            maps.put("mobile", DesCipher.decrypt(""+PreferenceUtils.getValue("", "TEL", "SharePreference_Name"),"YOUR_CIPHER_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        maps.put("type", type);
        // This local amount is the entered text, not the available amount held in the field of the
        // same name.
        String amount = etConverAmount.getText().toString();
        // Example: type 1 sends operatingReward only. Type 3 sends withdrawMoney together with
        // waitMoneySum.
        switch (Integer.valueOf(type)) {
            case 1:
                maps.put("operatingReward", amount);
                break;
            case 2:
                maps.put("stimulateReward", amount);
                break;
            case 3:
                maps.put("withdrawMoney", amount);
                maps.put("waitMoneySum", waitMoneySum);
                break;
        }
        api.rewardConsumerMoney2(maps, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastUtils.showLong(ConverVoucherActivty.this, response.body().getMsg());
                // finishTopActivity is called twice, so the stack closes its top entry two times
                // in a row.
                ActivityStack.getInstance().finishTopActivity();
                ActivityStack.getInstance().finishTopActivity();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(ConverVoucherActivty.this, response.body().getMsg());
                }
            }
        });
    }

    /**
     * 显示数字密码键盘
     */
    private void showPwdDialog() {
        // Same layout as the balance screen's dialog but with the NoBackGroundDialog style and no
        // explicit focus request. Clearing FLAG_ALT_FOCUSABLE_IM below lets the keyboard show.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new,
                null);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        PassWordLayout passWordLayout = view.findViewById(R.id.passLayout);
        TextView tvForgetPwd = view.findViewById(R.id.tv_forget_pwd);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvCancel.setOnClickListener((e) -> {
            closeDialog(dialog, e);
        });
        tvForgetPwd.setOnClickListener((e) -> {
            openWithdrawPwdPage(dialog, e);
        });
        // A completed password closes the dialog and goes to server verification. Other events are
        // ignored.
        passWordLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String password) {
                dialog.dismiss();
                verifyWithdrawPwd(password);
            }

            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onPasswordChanged(String password) {
            }
        });
    }
    private static void closeDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
    /**
     * Closes the dialog before leaving for the password page.
     */
    private void openWithdrawPwdPage(Dialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(this, WithdrawCashPwdActivity.class));
    }

    /**
     * 校验提现密码接口
     * @param pwd
     */
    private void verifyWithdrawPwd(String pwd) {
        BusinessApi api = new BusinessApi();
        HashMap<String,String> maps = new HashMap<>();
        maps.put("uid",""+PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        maps.put("withDrawPwd", pwd);
        api.checkUserPayeePwdByUid2(maps, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                convert();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    /**
     * 校验是否设置过支付密码（提现密码）
     */
    private void checkPayPwdFlag() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        api.selectIsPayPwdFlagByUid2(maps, new ResponseCallback<BaseResponse<PayPwdBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PayPwdBean>> call, Response<BaseResponse<PayPwdBean>> response) {
                if (response.body() != null) {
                    if (response.body().getData().getIsPayPwdFlag().equals("1")) {
                        showPwdDialog();
                    } else {
                        ToastUtils.showLong(ConverVoucherActivty.this, "没有设置提现密码，跳转到设置提现密码页面");
                        startActivity(new Intent(ConverVoucherActivty.this, WithdrawCashPwdActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<PayPwdBean>> call, Throwable t,  Response<BaseResponse<PayPwdBean>> response) {
            }
        });
    }
}
