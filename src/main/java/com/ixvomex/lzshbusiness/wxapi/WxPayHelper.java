package com.ixvomex.lzshbusiness.wxapi;

import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.config.PrefKeys;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands the pay order signed by the server to the WeChat app. The result comes back
 * to WXPayEntryActivity.
 */
public class WxPayHelper {

    private static WxPayHelper instance;

    public static synchronized WxPayHelper getInstance() {
        if (instance == null) {
            instance = new WxPayHelper();
        }
        return instance;
    }

    /**
     * 调起微信支付
     *
     * @param partnerId    商户号
     * @param prepayId     预支付交易会话ID
     * @param packageValue 扩展字段
     * @param nonceStr     随机字符串
     * @param timeStamp    时间戳
     * @param sign         签名
     */
    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), PrefKeys.WX_APP_ID);
        api.registerApp(PrefKeys.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = PrefKeys.WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
