/*
 * Shows a shop user's payout accounts and lets them add an ali account, delete it, or bind or
 * rebind a WeChat account, each step gated by a withdrawal password. loadAccounts(1) fetches the
 * account list and fills the two cards along with the hasAli, hasWx and wxAccountId fields.
 * loadAccounts(2) sends the same request but only uses it to choose between the password-verify
 * dialog and the go-set-password dialog. A password accepted by the server reaches onPwdVerified,
 * which branches on actionMode: 0 opens the account-type chooser and 1 starts WeChat authorisation
 * directly. The WeChat result returns through the static accountCallback into onAccountResult,
 * which again uses actionMode to choose add or update, and every successful change reloads with
 * type 1.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopPayInfoBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;
import com.ixvomex.lzshbusiness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawCashAccountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv_ali)
    CardView cv_ali;
    @BindView(R.id.cv_wx)
    CardView cv_wx;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.tv_pay_account_wx)
    TextView tvPayAccoutWx;
    @BindView(R.id.iv_update_wx)
    TextView ivUpdateWx;

    /**
     * Set to true by loadAccounts(1) when a matching account is listed. hasAli is cleared only by
     * a successful delete. Both flags only gray out and block choices in the type chooser.
     */
    private boolean hasAli = false;
    private boolean hasWx = false;
    /**
     * 0 --- 添加微信
     * 1 --- 修改微信
     */
    private int actionMode = 0;
    /**
     * Id of the "1" account from the last type-1 load. -1 means none was seen, and updateWxAccount
     * then does nothing.
     */
    private int wxAccountId = -1;

    /** Set while this screen is active, cleared in onDestroy. */
    public static AccountCallback accountCallback;

    /**
     * Receives the password, openId and nick name. This activity routes them to onAccountResult,
     * whose action depends on actionMode at the moment of the call.
     */
    public interface AccountCallback {
        void callback(String pwd, String openId, String nickName);
    }

    /**
     * Installs accountCallback before the first load. An intent extra "from" equal to 1 only adds
     * a prompt toast.
     */
    @Override
    protected void initData() {
        tvTitle.setText("添加提现账号");
        int from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            ToastHelper.showLong(this, "请先添加提现账号");
        }
        accountCallback = (pwd, openId, nickName) -> onAccountResult(pwd, openId, nickName);
        loadAccounts(1);
    }

    /**
     * Mode 1 resets to 0 after starting the update, so the next add flow goes through
     * addWxAccount. Any other mode value is ignored.
     */
    private void onAccountResult(String pwd, String openId, String nickName) {
        switch (actionMode) {
            case 0:
                addWxAccount(pwd, openId, nickName);
                break;
            case 1:
                updateWxAccount(openId, nickName);
                actionMode = 0;
                break;
        }
    }

    /**
     * type selects what the response drives: 1 refreshes the account cards, 2 checks whether a
     * withdrawal password exists, and any other value only makes the request. shopId and uid come
     * from shared preferences, with "" as the default.
     */
    private void loadAccounts(int type) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        businessApi.getUserPayInfo2(params, new ResponseCallback<BaseResponse<ShopPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopPayInfoBean>> call, Response<BaseResponse<ShopPayInfoBean>> response) {
                // A missing data payload leaves the screen untouched for either type.
                if (response.body().getData() == null) {
                    return;
                }
                ShopPayInfoBean shopPayInfoBean = response.body().getData();
                switch (type) {
                    case 1:
                        // Both cards are hidden first, so an account removed on the server
                        // disappears from the screen. A null list leaves both cards hidden.
                        cv_ali.setVisibility(View.GONE);
                        cv_wx.setVisibility(View.GONE);

                        if (response.body().getData().getAccountLst() == null) {
                            break;
                        }
                        // Example: entries with payDataSource "0" (account A) and "1" (nick N, id
                        // 7) show both cards with A and N and set wxAccountId to 7. If several
                        // entries share one source, the last one wins.
                        for (ShopPayInfoBean.AccountLstBean accountLstBean : shopPayInfoBean.getAccountLst()) {
                            if ("0".equals(accountLstBean.getPayDataSource())) {
                                hasAli = true;
                                cv_ali.setVisibility(View.VISIBLE);
                                tvPayAccount.setText(accountLstBean.getAccount());
                            }

                            if ("1".equals(accountLstBean.getPayDataSource())) {
                                hasWx = true;
                                cv_wx.setVisibility(View.VISIBLE);
                                tvPayAccoutWx.setText(accountLstBean.getNickName());
                                wxAccountId = accountLstBean.getId();
                            }
                        }
                        break;
                    case 2:
                        // isPayPwdFlag "1" sends the user to verify their password. Any other
                        // value, including null, sends them to set one.
                        if ("1".equals(shopPayInfoBean.getIsPayPwdFlag())) {
                            showPwdVerifyDialog();
                        } else {
                            showSetPwdDialog();
                        }
                        break;
                    default:
                        break;
                }
            }

            // Failures are silent, and the cards keep their previous state.
            @Override
            public void onError(Call<BaseResponse<ShopPayInfoBean>> call, Throwable t, Response<BaseResponse<ShopPayInfoBean>> response) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash_account;
    }

    /**
     * iv_add and iv_update_wx both end in password verification. Add first re-fetches to learn
     * whether a password exists. Update sets actionMode to 1 and goes straight to verification.
     */
    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_delete, R.id.iv_update_wx, R.id.iv_withdraw_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                loadAccounts(2);
                break;
            case R.id.iv_delete:
                showDeleteConfirm();
                break;
            case R.id.iv_update_wx:
                actionMode = 1;
                showPwdVerifyDialog();
                break;
            case R.id.iv_withdraw_pwd:
                Intent intent = new Intent(this, WithdrawCashPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Delete targets only the payDataSource "0" account. Cancel just closes the dialog.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("确定删除支付宝提现账号吗");
        alertDialog.setPositiveButton("确定", (dialogInterface, i) -> deleteAliAccount(dialogInterface, i));
        alertDialog.setNegativeButton("取消", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        alertDialog.show();
    }

    /**
     * On success hasAli is cleared before the reload, since the type-1 load only ever sets it to
     * true.
     */
    private void deleteAliAccount(DialogInterface dialogInterface, int i) {
        BusinessApi businessApi = new BusinessApi();
        Map map = new HashMap();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("payDataSource", "0");
        businessApi.deletePayeeAccount2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                hasAli = false;
                ToastHelper.showLong(WithdrawCashAccountActivity.this, "删除提现账号成功");
                loadAccounts(1);
            }

            // A failed delete is silent and hasAli stays set.
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * pwd is the already verified withdrawal password and is carried into the save request. The
     * dialog is shown before its window content is replaced. FLAG_ALT_FOCUSABLE_IM is cleared so
     * the EditText can raise the soft keyboard inside an AlertDialog.
     */
    private void showAddAliDialog(String pwd) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View LogoutViews = LayoutInflater.from(this).inflate(R.layout.dialog_input_account, null);
        Button btLogout = LogoutViews.findViewById(R.id.btn_confirm);
        TextView tvCancle = LogoutViews.findViewById(R.id.tv_cancle);
        EditText et = LogoutViews.findViewById(R.id.et_withdraw_cash_pwd);

        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setContentView(LogoutViews);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvCancle.setOnClickListener(view -> dismissDialogClick(dialog, view));
        btLogout.setOnClickListener(view -> confirmAliAccount(dialog, et, pwd, view));
    }

    private static void dismissDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The input dialog is dismissed before validation. An empty entry therefore ends the flow with
     * a toast, and the user must start over from the add button.
     */
    private void confirmAliAccount(Dialog dialog, EditText et, String pwd, View view) {
        dialog.dismiss();
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            ToastHelper.showLong(WithdrawCashAccountActivity.this, "请输入支付宝账号");
        } else {
            BusinessApi businessApi = new BusinessApi();
            Map map = new HashMap();
            map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
            map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
            map.put("withDrawPwd", pwd);
            map.put("payDataSource", "0");
            map.put("account", et.getText().toString().trim());

            businessApi.setPayeeAccount2(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    ToastHelper.showLong(WithdrawCashAccountActivity.this, "添加提现账号成功");
                    loadAccounts(1);
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                    // A server error that carries a body shows its msg in a plain dialog. A
                    // failure with no response or body stays silent.
                    if (response == null || response.body() == null) {
                        return;
                    }
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(WithdrawCashAccountActivity.this);
                    alertDialog.setMessage(response.body().getMsg());
                    alertDialog.setPositiveButton("确定", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                    alertDialog.show();
                }
            });
        }
    }

    /**
     * Shown when loadAccounts(2) finds no password set. Confirm opens the password screen.
     */
    private void showSetPwdDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View LogoutViews = LayoutInflater.from(this).inflate(R.layout.dialog_go_set_withdraw_cash_pwd, null);
        Button btLogout = LogoutViews.findViewById(R.id.btn_confirm);
        TextView tvCancle = LogoutViews.findViewById(R.id.tv_cancle);

        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setContentView(LogoutViews);

        tvCancle.setOnClickListener(view -> dismissSetPwdDialog(dialog, view));
        btLogout.setOnClickListener(view -> goSetWithdrawPwd(dialog, view));
    }

    private static void dismissSetPwdDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void goSetWithdrawPwd(Dialog dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(WithdrawCashAccountActivity.this, WithdrawCashPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Verification fires once all digits are entered: onPasswordComplete closes the dialog and
     * sends the password to the server. Clearing or partial changes do nothing. The forget link
     * opens the same password screen as iv_withdraw_pwd.
     */
    private void showPwdVerifyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(WithdrawCashAccountActivity.this, R.style.NoBackGroundDialog);
        View LogoutViews = LayoutInflater.from(WithdrawCashAccountActivity.this).inflate(R.layout.dialog_input_pwd_new, null);
        TextView tvCancle = LogoutViews.findViewById(R.id.tv_cancle);
        PassWordLayout passWordLayout = LogoutViews.findViewById(R.id.passLayout);
        TextView tvForget = LogoutViews.findViewById(R.id.tv_forget_pwd);

        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setContentView(LogoutViews);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvCancle.setOnClickListener(view -> dismissPwdVerifyDialog(dialog, view));
        tvForget.setOnClickListener(view -> goToWithdrawPwd(dialog, view));
        passWordLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String pwd) {
                dialog.dismiss();
                verifyWithdrawPwd(pwd);
            }

            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onPasswordChanged(String pwd) {
            }
        });
    }

    private static void dismissPwdVerifyDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void goToWithdrawPwd(Dialog dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(WithdrawCashAccountActivity.this, WithdrawCashPwdActivity.class);
        startActivity(intent);
    }

    /**
     * Runs only after the server accepted the password. Mode 0 continues to the account-type
     * chooser. Mode 1 stores the password under "TX" in "SP_SHOP_INFO", sets
     * WXEntryActivity.actionType to 2, and then sends a WeChat SendAuth request with scope
     * snsapi_userinfo.
     */
    private void onPwdVerified(String pwd) {
        if (actionMode == 0) {
            showChooseAccountType(pwd);
        } else if (actionMode == 1) {
            PreferenceUtils.putValue(pwd, "TX", "SP_SHOP_INFO");
            final IWXAPI api = WXAPIFactory.createWXAPI(WithdrawCashAccountActivity.this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            WXEntryActivity.actionType = 2;
            api.sendReq(req);
        }
    }


    /**
     * Only uid and the entered password are sent. A rejected password or network error ends the
     * flow silently.
     */
    private void verifyWithdrawPwd(String pwd) {
        BusinessApi businessApi = new BusinessApi();
        HashMap map = new HashMap();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("withDrawPwd", pwd);
        businessApi.checkUserPayeePwdByUid2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                onPwdVerified(pwd);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    /**
     * Already bound types are grayed with gray_cc but stay clickable. Their click handlers then
     * refuse with a toast and keep the chooser open.
     */
    private void showChooseAccountType(String pwd) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View LogoutViews = LayoutInflater.from(this).inflate(R.layout.dialog_choose_account_type, null);
        ImageView tvCancle = LogoutViews.findViewById(R.id.iv_back);
        LinearLayout ll_ali_pay = LogoutViews.findViewById(R.id.ll_ali_pay);
        LinearLayout ll_wx_pay = LogoutViews.findViewById(R.id.ll_wx_pay);
        TextView tv_ali_pay = LogoutViews.findViewById(R.id.tv_ali_pay);
        TextView tv_wx_pay = LogoutViews.findViewById(R.id.tv_wx_pay);

        if (hasAli) {
            tv_ali_pay.setTextColor(getResources().getColor(R.color.gray_cc));
        }
        if (hasWx) {
            tv_wx_pay.setTextColor(getResources().getColor(R.color.gray_cc));
        }

        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setContentView(LogoutViews);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ll_ali_pay.setOnClickListener(view -> chooseAliPay(pwd, dialog, view));
        ll_wx_pay.setOnClickListener(view -> chooseWxPay(pwd, dialog, view));
        tvCancle.setOnClickListener(view -> dismissChooseDialog(dialog, view));
    }

    /**
     * The input dialog opens before the chooser closes. The verified pwd is passed along into the
     * save request.
     */
    private void chooseAliPay(String pwd, Dialog dialog, View view) {
        if (hasAli) {
            ToastHelper.showLong(WithdrawCashAccountActivity.this, "您已绑定支付宝账户，请先删除后再添加");
        } else {
            showAddAliDialog(pwd);
            dialog.dismiss();
        }
    }

    /**
     * Sends the same WeChat request as mode 1 in onPwdVerified, but here actionMode is still 0, so
     * the result is routed to addWxAccount.
     */
    private void chooseWxPay(String pwd, Dialog dialog, View view) {
        if (hasWx) {
            ToastHelper.showLong(WithdrawCashAccountActivity.this, "您已绑定微信账户，请先删除后再添加");
        } else {
            PreferenceUtils.putValue(pwd, "TX", "SP_SHOP_INFO");
            final IWXAPI api = WXAPIFactory.createWXAPI(WithdrawCashAccountActivity.this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            WXEntryActivity.actionType = 2;
            api.sendReq(req);
            dialog.dismiss();
        }
    }

    private static void dismissChooseDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Saves the authorised openId and nickName as a payDataSource "1" account for this shop and
     * uid, then reloads the cards.
     */
    private void addWxAccount(String pwd, String openId, String nickName) {
        BusinessApi businessApi = new BusinessApi();
        HashMap map = new HashMap();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("payDataSource", "1");
        map.put("openId", openId);
        map.put("nickName", nickName);
        businessApi.setWxPayeeAccount2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(WithdrawCashAccountActivity.this, "添加提现账号成功");
                loadAccounts(1);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // With no response the error is dropped. Otherwise the server msg is shown in a
                // dialog.
                if (response == null) {
                    return;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WithdrawCashAccountActivity.this);
                alertDialog.setMessage(response.body().getMsg());
                alertDialog.setPositiveButton("确定", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                alertDialog.show();
            }
        });
    }

    /**
     * Rebinds the existing account using the id from the last type-1 load. Without one (id -1) the
     * call is skipped.
     */
    private void updateWxAccount(String openId, String nickName) {
        if (wxAccountId < 0) {
            return;
        }
        BusinessApi businessApi = new BusinessApi();
        HashMap map = new HashMap();
        map.put("accountId", "" + wxAccountId);
        map.put("openId", openId);
        map.put("nickName", nickName);
        businessApi.updateWxPayeeAccount2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(WithdrawCashAccountActivity.this, "修改提现账号成功");
                loadAccounts(1);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    /**
     * Clearing the static callback stops it from keeping this destroyed activity reachable or
     * routing results to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountCallback = null;
    }
}
