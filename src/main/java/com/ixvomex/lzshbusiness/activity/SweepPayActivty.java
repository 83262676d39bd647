/*
 * Collects an order amount and a voucher deduction for one shop, loads that shop's display info,
 * and submits a payment through one of three server paths. The shop id comes from the launching
 * Intent's action string. When the voucher covers the whole amount, the flow first asks the server
 * whether a withdrawal password is set, then shows a password dialog, verifies the password and
 * only then places the voucher-only order. Otherwise the checked radio button picks WeChat Pay or
 * Alipay: each posts the same fields and hands the returned prepay data to the matching SDK. The
 * Alipay result comes back to this activity through payHandler, which opens the voucher detail
 * screen with the order number held in orderId.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.PayPwdBean;
import com.ixvomex.lzshbusiness.bean.SweepAliPayBean;
import com.ixvomex.lzshbusiness.bean.SweepPayBean;
import com.ixvomex.lzshbusiness.bean.SweepShopInfoBean;
import com.ixvomex.lzshbusiness.bean.SweepWxPayBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.widght.CircleCropTransformation;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;
import com.ixvomex.lzshbusiness.wxapi.WXPayEntryActivity;
import com.ixvomex.lzshbusiness.wxapi.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SweepPayActivty extends BaseActivity {

    /**
     * Set as msg.what on the Alipay result message; handleMessage does not check it.
     */
    private static final int DEFAULT_REQUEST_CODE = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_sweep_shop_name)
    TextView tvSweepShopName;
    @BindView(R.id.tv_sweep_shop_address)
    TextView tvSweepShopAddress;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.et_voucher)
    EditText etVoucher;
    @BindView(R.id.et_amount)
    EditText etAmount;


    /**
     * Order number of the latest WeChat or Alipay order, written in their success callbacks; the
     * Alipay branch of payHandler reads it to open the detail screen.
     */
    private String orderId;
    /**
     * Shop id sent as shopId in the shop-info request and every order request.
     */
    private String shopAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_pay;
    }

    @Override
    protected void initData() {
        tvTitle.setText("扫码支付");
        // The shop id is passed as the Intent action, not as an extra, so it is null if the caller
        // set no action.
        shopAction = getIntent().getAction();
        loadShopInfo();

        // Created with no Looper argument, so it is bound to the thread running initData; the
        // Alipay worker thread posts to it so that starting an Activity and showing toasts happen
        // there instead of on the worker.
        payHandler = new Handler() {

            @Override

            public void handleMessage(Message msg) {

                // msg.obj is the Map returned by PayTask.payV2 in payByAlipay; the cast relies on
                // that being the only message sent to this handler.
                @SuppressWarnings("unchecked")

                Map<String, String> payResult = (Map<String, String>) msg.obj;

                // 获取返回结果：完整的支付响应数据信息

                String resultInfo = payResult.get("result");

                // 支付宝返回的支付结果状态码：9000表示支付成功

                String resultStatus = payResult.get("resultStatus");

                // 表示支付结果的附加描述信息

                String memo = payResult.get("memo");



                // 判断支付是否成功

                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent toDetails = new Intent(SweepPayActivty.this, VoucherDetailActivty.class);
                    toDetails.putExtra("id", orderId );
                    startActivity(toDetails);
                    finish();

                } else {
                    // Any status other than the success code keeps the screen open and only shows
                    // the memo from the result map.
                    ToastUtils.showShort(SweepPayActivty.this, memo);
                }
            }
        };
    }

    private Handler payHandler;

    /**
     * Handles the back arrow and the pay button; the pay branch validates the two amounts and
     * routes to exactly one payment path, or to none.
     */
    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                String orderPrice = etAmount.getText().toString();
                String consumerMoney = etVoucher.getText().toString();
                if (TextUtils.isEmpty(orderPrice)) {
                    ToastUtils.showLong(this, "金额不能为空");
                    return;
                }
                // An empty voucher field means no deduction, so it becomes "0" before parsing;
                // only the amount field is required.
                if (TextUtils.isEmpty(consumerMoney)) {
                    consumerMoney =  "0";
                }
                double orderPriceD;
                double consumerMoneyD;
                // Both strings must parse as doubles; for example "12a" fails and stops with a
                // toast. The original strings, not the parsed values, are what gets sent to the
                // server.
                try {
                    orderPriceD = Double.valueOf(orderPrice);
                    consumerMoneyD = Double.valueOf(consumerMoney);
                } catch (NumberFormatException e) {
                    ToastUtils.showLong(this, "金额格式不正确");
                    return;
                }
                // For example, amount 50 with voucher 60 is rejected here.
                if (consumerMoneyD > orderPriceD) {
                    ToastUtils.showLong(this, "消费券金额不能大于消费金额");
                    return;
                }
                // Exact double equality: amount "50" with voucher "50.00" parse equal and take the
                // password path, while 50 with 49.99 go to WeChat Pay or Alipay with both values.
                if (consumerMoneyD == orderPriceD) {
                    // 全部用消费券抵扣时需先验证提现密码
                    checkPayPwdAndPay(orderPrice, consumerMoney);
                } else {
                    // If neither radio button is checked, nothing is sent and no message is shown.
                    if (rbWx.isChecked()) {
                        payByWechat(orderPrice, consumerMoney);
                    } else if (rbAli.isChecked()) {
                        payByAlipay(orderPrice, consumerMoney);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the shop's cover, name, address and available voucher balance and fills the header;
     * it is called once, from initData.
     */
    private void loadShopInfo() {
        HashMap map = new HashMap<>();
        map.put("shopId", shopAction);
        new BusinessApi().selectPayShopInfo2(map, new ResponseCallback<BaseResponse<SweepShopInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SweepShopInfoBean>> call, Response<BaseResponse<SweepShopInfoBean>> response) {
                if (response.body() != null) {
                    SweepShopInfoBean data = response.body().getData();
                    // The cover is loaded through the showImg endpoint on the custom base URL with
                    // the cover file name as a query value, cached on disk, and transformed by
                    // CircleCropTransformation; ic_photo is shown while it loads and if it fails.
                    Glide.with(SweepPayActivty.this)
                            .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + data.getCover())
                            .apply(new RequestOptions()
                                    .placeholder(getResources().getDrawable(R.drawable.ic_photo))
                                    .error(R.drawable.ic_photo)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(new CircleCropTransformation(SweepPayActivty.this, 1, Color.parseColor("#ffffff"))))
                            .into(ivIcon);

                    tvSweepShopName.setText(data.getName());
                    tvSweepShopAddress.setText(data.getAddr());
                    // The voucher field's hint shows the shop's available voucher balance,
                    // formatted by CommonUtils.formatPriceTwoDecimals.
                    etVoucher.setHint(String.format("可用消费券：%s元", CommonUtils.formatPriceTwoDecimals(data.getConsumer_money().doubleValue())));
                }
            }

            @Override
            public void onError(Call<BaseResponse<SweepShopInfoBean>> call, Throwable t, Response<BaseResponse<SweepShopInfoBean>> response) {

            }
        });
    }

    /**
     * Places the voucher-only order; it is reached only from verifyWithdrawPwd, and the returned
     * order number goes straight to the voucher detail screen with no third-party payment step.
     */
    private void payByCash(String orderPrice, String consumerMoney) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopAction);
        // The merchant user id is read from shared preferences under USER_ID; the cast assumes it
        // was stored as a String.
        map.put("shopUid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        // Same clientType value as the WeChat request; the Alipay request sends "24".
        map.put("clientType", "23");
        map.put("orderPrice", orderPrice);
        map.put("consumerMoney", consumerMoney);

        new BusinessApi().payOffLineShop2(map, new ResponseCallback<BaseResponse<SweepPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SweepPayBean>> call, Response<BaseResponse<SweepPayBean>> response) {
                if (response.body() != null) {
                    SweepPayBean sweepPayBean = response.body().getData();
                    Intent toDetails = new Intent(SweepPayActivty.this, VoucherDetailActivty.class);
                    toDetails.putExtra("id", sweepPayBean.getOrderNo());
                    startActivity(toDetails);
                    finish();
                }
            }

            @Override
            public void onError(Call<BaseResponse<SweepPayBean>> call, Throwable t, Response<BaseResponse<SweepPayBean>> response) {

            }
        });
    }

    /**
     * Requests a WeChat order from the server and starts the WeChat Pay SDK with the partner id,
     * prepay id, package, nonce, timestamp and sign that the server returns.
     */
    private void payByWechat(String orderPrice, String consumerMoney) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopAction);
        map.put("shopUid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("clientType", "23");
        map.put("orderPrice", orderPrice);
        map.put("consumerMoney", consumerMoney);

        new BusinessApi().payOffLineShopWx2(map, new ResponseCallback<BaseResponse<SweepWxPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SweepWxPayBean>> call, Response<BaseResponse<SweepWxPayBean>> response) {
                if (response.body() != null) {
                    SweepWxPayBean sweepWxPayBean = response.body().getData();
                    WxPayHelper.getInstance().pay(sweepWxPayBean.getPartnerid(), sweepWxPayBean.getPrepayid(), sweepWxPayBean.getPackageX(), sweepWxPayBean.getNoncestr(), sweepWxPayBean.getTimestamp(), sweepWxPayBean.getSign());
                    // The order number and a payType of 1 are left in WXPayEntryActivity's static
                    // fields; nothing in this class waits for the WeChat result.
                    orderId = sweepWxPayBean.getOrderNo();
                    WXPayEntryActivity.payType = 1;
                    WXPayEntryActivity.voucherId = orderId;
                }
            }

            @Override
            public void onError(Call<BaseResponse<SweepWxPayBean>> call, Throwable t, Response<BaseResponse<SweepWxPayBean>> response) {

            }
        });
    }

    /**
     * Requests an Alipay order string from the server, then runs PayTask.payV2 on a new thread,
     * because that call blocks until the user leaves the Alipay screen.
     */
    private void payByAlipay(String orderPrice, String consumerMoney) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopAction);
        map.put("shopUid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("clientType", "24");
        map.put("orderPrice", orderPrice);
        map.put("consumerMoney", consumerMoney);

        new BusinessApi().payOffLineShopAli2(map, new ResponseCallback<BaseResponse<SweepAliPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SweepAliPayBean>> call, Response<BaseResponse<SweepAliPayBean>> response) {
                if (response.body() != null) {
                    SweepAliPayBean sweepAliPayBean = response.body().getData();
                    final String orderInfoStr = sweepAliPayBean.getResponseStr();

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(SweepPayActivty.this);
                            // The second argument, false, tells the SDK not to show its own
                            // loading indicator while it starts.
                            Map<String, String> result = alipay.payV2(orderInfoStr, false);

                            // Carries the result map back to payHandler, which decides between the
                            // detail screen and a toast.
                            Message msg = new Message();

                            msg.what = DEFAULT_REQUEST_CODE;

                            msg.obj = result;

                            payHandler.sendMessage(msg);

                        }

                    };

                    // 在子线程中调起支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    // Saved after the thread is started; payHandler reads it when the result
                    // message is handled.
                    orderId = sweepAliPayBean.getOrderNo();
                }
            }

            @Override
            public void onError(Call<BaseResponse<SweepAliPayBean>> call, Throwable t, Response<BaseResponse<SweepAliPayBean>> response) {

            }
        });
    }

    /**
     * Shows a PassWordLayout inside a dialog styled NoBackGroundDialog. Entering every digit
     * dismisses the dialog and verifies the password, cancel only dismisses it, and the forgot
     * link opens the withdrawal password screen.
     */
    private void showPayPwdDialog(String orderPrice, String consumerMoney) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd_new,null);
        TextView tv_forget_pwd = (TextView)dialogView.findViewById(R.id.tv_forget_pwd);
        TextView tv_cancle=(TextView)dialogView.findViewById(R.id.tv_cancle);
        PassWordLayout passLayout = (PassWordLayout)dialogView.findViewById(R.id.passLayout);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom layout is set on the window after show(), so it replaces the AlertDialog's
        // own content.
        dialog.getWindow().setContentView(dialogView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the password input inside
        // the AlertDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_cancle.setOnClickListener(view -> dismissDialog(dialog,view));
        tv_forget_pwd.setOnClickListener(v -> goToWithdrawPwdSetting(dialog,v));
        passLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String password) {

            }

            @Override
            public void onPasswordComplete(String password) {
                // The dialog closes before the network call, so a wrong password means reopening
                // it by tapping pay again.
                dialog.dismiss();
                verifyWithdrawPwd(password,orderPrice,consumerMoney);
            }

            @Override
            public void onPasswordCleared() {

            }
        });
    }

    private static void dismissDialog(Dialog dialog,View v){
        dialog.dismiss();
    }

    private void goToWithdrawPwdSetting(Dialog dialog,View v){
        dialog.dismiss();
        startActivity(new Intent(SweepPayActivty.this,WithdrawCashPwdActivity.class));
    }

    /**
     * Sends the uid and the entered password; onSuccess calls payByCash without reading the body,
     * so whatever ResponseCallback reports as success allows the order.
     */
    private void verifyWithdrawPwd(String password,String orderPrice, String consumerMoney) {
            BusinessApi businessApi = new BusinessApi();
    HashMap params = new HashMap<>();
    // Concatenating with "" turns the stored value into a String, giving "null" if nothing is
    // stored.
    params.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
    params.put("withDrawPwd",password);
    businessApi.checkUserPayeePwdByUid2(params, new ResponseCallback<BaseResponse<String>>(){
        @Override
        public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
            payByCash(orderPrice,consumerMoney);
        }

        @Override
        public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

        }
    });

    }

    /**
     * First step for a fully voucher-covered order: asks the server whether this user has a
     * withdrawal password before any password is entered.
     */
    private void checkPayPwdAndPay(String orderPrice, String consumerMoney) {
        BusinessApi businessApi = new BusinessApi();
        HashMap params = new HashMap<>();
        params.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        businessApi.selectIsPayPwdFlagByUid2(params,new ResponseCallback<BaseResponse<PayPwdBean>>(){
            @Override
            public void onSuccess(Call<BaseResponse<PayPwdBean>> call, Response<BaseResponse<PayPwdBean>> response) {
                if(response.body() != null) {
                    PayPwdBean payPwdBean = response.body().getData();
                    // Flag "1" opens the password dialog. Any other value opens the password
                    // settings screen, and the payment is not resumed afterwards, so the user must
                    // tap pay again.
                    if(payPwdBean.getIsPayPwdFlag().equals("1")) {
                        showPayPwdDialog(orderPrice, consumerMoney);
                    } else {
                        ToastUtils.showLong(SweepPayActivty.this,"没有设置提现密码，跳转到设置提现密码页面");
                        startActivity(new Intent(SweepPayActivty.this,WithdrawCashPwdActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<PayPwdBean>> call, Throwable t, Response<BaseResponse<PayPwdBean>> response) {

            }
        });
    }
}
