/*
 * Lets the user move part of a reward amount into balance. initData reads the available reward
 * from the launching Intent and shows it. A click on the convert button passes three gates in
 * order: the local input checks, a TipDialog confirmation, and a numeric password dialog. The
 * typed password goes to checkUserPayeePwdByUid2, and only its success callback calls
 * convertBalance with the shop id and the field's text. rewardAmount and amountEt are the state
 * shared across these steps.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.dialog2.TipDialog;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 转为余额Activity
 */
public class ConverBalanceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_conver)
    Button converBtn;
    @BindView(R.id.et_amount)
    EditText amountEt;
    @BindView(R.id.tv_amount)
    TextView amountTv;
    /**
     * Upper limit for a conversion, set once in initData from the "reward" extra. It falls back to
     * 0.00 when the extra is absent, and then any amount above zero is refused.
     */
    private double rewardAmount;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conver_balance;
    }
    @Override
    protected void initData() {
        tvTitle.setText("转为余额");
        rewardAmount=getIntent().getDoubleExtra("reward",0.00);
        // Html.fromHtml is used so the underline tags in the format string are rendered, not shown
        // as text.
        amountTv.setText(Html.fromHtml(String.format("<u>可转为余额的金额：￥%s<u>", CommonUtils.formatPriceTwoDecimals(rewardAmount))));
    }
    @OnClick({R.id.iv_back, R.id.btn_conver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_conver:
                // Empty text would also fail to parse below. Both cases end with the same prompt
                // and no request.
                if (TextUtils.isEmpty(amountEt.getText().toString())) {
                    ToastUtils.showLong(this, "请输入金额");
                    break;
                }
                //金额大于可转余额金额，不可转余额
                double amount;
                // Double.valueOf ignores leading and trailing whitespace and accepts forms such as
                // "1e2". Any other text lands in the catch and stops the flow.
                try {
                    amount = Double.valueOf(amountEt.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(this, "请输入金额");
                    break;
                }
                // The comparison is strict. With a reward of 50.0, typing 50 proceeds and 50.01 is
                // refused.
                if (amount > rewardAmount) {
                    ToastUtils.showLong(this, "金额大于可转余额金额，不可转余额");
                    break;
                }
                // Confirming opens the password dialog and closes this one. Cancelling only closes
                // it, so nothing is sent.
                final TipDialog converTipDialog = new TipDialog(ConverBalanceActivity.this, R.style.dialog_style);
                converTipDialog.setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        showPasswordDialog();
                        converTipDialog.dismiss();
                    }
                    @Override
                    public void onCancelClick() {
                        converTipDialog.dismiss();
                    }
                });
                converTipDialog.show();
                break;
        }
    }
    /**
     * 转为余额接口
     * @param money
     */
    private void convertBalance(String money) {
        HashMap<String,String> maps = new HashMap<>();
        // The string concatenation turns whatever getValue returns into the text sent as shopId.
        maps.put("shopId",""+PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        maps.put("money", money);
        BusinessApi mBusinessApi = new BusinessApi();
        loadingDialog.show();
        mBusinessApi.updateAgentRewardToMoney2(maps, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
                ToastUtils.showLong(ConverBalanceActivity.this,"转为余额成功");
                // Opened straight from the mine tab: only this screen closes, the tab shows the rest.
                ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getTopActivity());
            }
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(ConverBalanceActivity.this,response.body().getMsg());
                }
            }
        });
    }
    /**
     * 显示数字密码键盘
     */
    private void showPasswordDialog() {
        // The dialog is shown first and its window content replaced afterwards. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear, which AlertDialog windows without a
        // text field otherwise block.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialogShowKeyboard);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new,
                null);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        PassWordLayout passWordLayout = view.findViewById(R.id.passLayout);
        TextView tvForgetPwd = view.findViewById(R.id.tv_forget_pwd);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Focus is moved to the password layout so key presses from the keyboard reach it.
        passWordLayout.setFocusable(true);
        passWordLayout.setFocusableInTouchMode(true);
        passWordLayout.requestFocus();
        tvCancel.setOnClickListener((e) -> {
            closeDialog(dialog, e);
        });
        tvForgetPwd.setOnClickListener((e) -> {
            openWithdrawPwdPage(dialog, e);
        });
        // Only a completed password acts: the dialog closes and the password is checked on the
        // server. Clearing or partial changes are ignored.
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
     * The forgot-password link closes the dialog before opening WithdrawCashPwdActivity, so the
     * dialog is not left behind that screen.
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
                // The text sent is the field's content when the server answers. Here only
                // emptiness is checked again.
                String amountStr=amountEt.getText().toString();
                if (!TextUtils.isEmpty(amountStr)) {
                    convertBalance(amountStr);
                }
            }
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }
}
