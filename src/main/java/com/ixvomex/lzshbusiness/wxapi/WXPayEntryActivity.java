/*
 * Receives WeChat payment results: onCreate and onNewIntent both hand their intent to the SDK,
 * which calls onResp. On success with payType 1 (voucher payment), it closes itself and the top
 * stacked activity, then opens the voucher detail for the static voucherId after 100 ms. Any
 * non-zero code shows a failure toast and finishes. The raw response is logged as JSON in both
 * cases.
 */
package com.ixvomex.lzshbusiness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvomex.lzshbusiness.activity.VoucherDetailActivty;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.GsonHolder;
import com.ixvomex.lzshbusiness.utils.Logger;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description：The class is 微信支付回调界面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    public static int payType;
    public static String voucherId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A code of 0 is the SDK's success value; a successful payment with any payType other than
        // 1 leaves the activity open.
        if (resp.errCode == 0) {
            switch (payType){
                case 1://代金券支付
                    finish();
                    ActivityStack.getInstance().finishTopActivity();
                    // The detail screen starts 100 ms later, after both finish calls, and it still
                    // uses this activity as its Context.
                    new Handler().postDelayed(() -> openVoucherDetail(),  100);
                    break;
            }
        } else {
            ToastUtils.showShort(this,"支付失败");
            finish();
        }
        Logger.logLong("WXPayEntryActivity", GsonHolder.gson.toJson(resp));
    }

    private void openVoucherDetail(){
        Intent intent = new Intent(this,VoucherDetailActivty.class);
        intent.putExtra("id",voucherId);
        startActivity(intent);
    }
}
