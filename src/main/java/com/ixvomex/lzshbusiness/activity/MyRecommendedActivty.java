/*
 * Drives the recommend-and-share screen. One button fetches the shop's share link once and caches
 * it, then later taps reuse the cached link. Other buttons share a fixed registration link, open
 * the pay and balance screens, draw a QR bitmap or start WeChat authorization. Shares go through
 * the Umeng ShareAction panel, and results from the platform screens come back through
 * onActivityResult.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShareUrlBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.config.PrefKeys;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.Logger;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.QrCodeUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyRecommendedActivty extends BaseActivity {

    @BindView(R.id.btn_share_business)
    Button tvShareBusiness;
    @BindView(R.id.imgv_qr)
    ImageView iamgeViewQr;
    @BindView(R.id.btn_share_user)
    Button tvShareUser;
    @BindView(R.id.btn_share_qr)
    Button tvShareQr;
    /**
     * Stays empty until shopShareAddr2 succeeds. After that, the share-business button shares this
     * URL without another request.
     */
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recommended;
    }

    @Override
    protected void initData() {

        // Runs on each initData from API 23 onwards, with request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);

        }

    }

    /**
     * The handler branches on the clicked view's id. A bound view whose id has no case does
     * nothing.
     */
    @OnClick({2131230797, 2131230794, 2131230796, 2131230798, 2131230793, 2131230795, 2131230792})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share_business:
                // On the first tap, the share panel opens from the request callback rather than
                // here. A decryption error thrown before the request is sent shows the toast. A
                // failed request reaches the empty onError, so nothing appears.
                if (TextUtils.isEmpty(shareUrl)) {
                    try {
                        shareShopLink();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.showShort(MyRecommendedActivty.this, "获取分享链接失败，请稍后重试");
                    }
                } else {
                    shareWebLink(shareUrl, "优选商户通", "优选商户通优选商户通");
                }
                break;
            case R.id.btn_share_user:
                String url = "https://www.merchant-app.example/web/shopRegister.html";
                shareWebLink(url, "share", "qwertyuiop");
                break;
            case R.id.btn_share_pay:
                startActivity(new Intent(this,AccountPayActivity.class));
                break;
            case R.id.btn_share_balance:
                startActivity(new Intent(this,ConverBalanceActivity.class));
                break;
            case R.id.btn_share_qr:
                String content = "www.baidu.com";
                // Draws a 480 by 480 pixel QR bitmap into the image view, replacing any earlier
                // one.
                Bitmap bmp = QrCodeUtils.createQrBitmap(content, 480, 480);
                iamgeViewQr.setImageBitmap(bmp);
                break;
            case R.id.btn_share_wx_openid:
                sendWeChatLogin();
                break;
        }
    }

    private void sendWeChatLogin() {
        //1、get wxapi
        if (null == WXEntryActivity.wxApi) {
            WXEntryActivity.wxApi = WXAPIFactory.createWXAPI(MyRecommendedActivty.this, PrefKeys.WX_APP_ID, true);
        }
        //2、check if wxapp installed
        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastHelper.showShort(MyRecommendedActivty.this, "您手机尚未安装微信，请安装后再登录");
            return;
        }
        //3、register to wechat
        WXEntryActivity.wxApi.registerApp(PrefKeys.WX_APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";// 用于获取用户信息
        req.state = "wechat_sdk_xb_live_state";// 用于保持请求和回调的状态，授权请求后原样带回给第三方
        //增加已打开的Activity标识
        WXEntryActivity.actionType = 2;
        WXEntryActivity.wxApi.sendReq(req);  //向微信发起请求获取code,此为第一步
    }

    private void shareWebLink(String url, String title, String description) {
        // The launcher icon serves as the thumbnail for every shared link.
        UMImage image = new UMImage(MyRecommendedActivty.this, R.mipmap.ic_launcher);//资源文件
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        // The panel lists only the four platforms below, and each outcome is reported to
        // shareListener.
        new ShareAction(MyRecommendedActivty.this)
                .withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        //朋友圈
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        //QQ好友
                        SHARE_MEDIA.QQ,
                        //QQ空间
                        SHARE_MEDIA.QZONE)
                .setCallback(shareListener)//回调监听器
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only failures are logged. Start, success and cancel are ignored.
            Logger.logError(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Sends the decrypted stored "TEL" value as "mobile" with shareType "2". On success it caches
     * the returned URL in shareUrl and opens the share panel. decrypt can throw before the request
     * starts, which the caller catches.
     */
    private void shareShopLink() throws Exception {
        //分享门店
        Map map = new HashMap();
        map.put("mobile", DesCipher.decrypt(String.valueOf(PreferenceUtils.getValue("", "TEL", "SharePreference_Name")), "YOUR_CIPHER_KEY"));
        map.put("shareType", "2");
        BusinessApi businessApi = new BusinessApi();
        businessApi.shopShareAddr2(map, new ResponseCallback<BaseResponse<ShareUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShareUrlBean>> call, Response<BaseResponse<ShareUrlBean>> response) {
                ShareUrlBean shareUrlBean = response.body().getData();
                shareUrl = shareUrlBean.getShopShareUrl();
                shareWebLink(shareUrl, "优选商户通", "优选");
            }

            @Override
            public void onError(Call<BaseResponse<ShareUrlBean>> call, Throwable t, Response<BaseResponse<ShareUrlBean>> response) {
            }
        });
    }

    /**
     * Uses the same request with shareType "1" and draws a 480 by 480 pixel QR code of the
     * returned URL into the image view.
     */
    private void loadShareQrCode() throws Exception {
        //分享门店二维码
        Map map = new HashMap();
        map.put("mobile", DesCipher.decrypt(String.valueOf(PreferenceUtils.getValue("", "TEL", "SharePreference_Name")), "YOUR_CIPHER_KEY"));
        map.put("shareType", "1");
        BusinessApi businessApi = new BusinessApi();
        businessApi.shopShareAddr2(map, new ResponseCallback<BaseResponse<ShareUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShareUrlBean>> call, Response<BaseResponse<ShareUrlBean>> response) {
                ShareUrlBean shareUrlBean = response.body().getData();
                Bitmap bmp = QrCodeUtils.createQrBitmap(shareUrlBean.getShopShareUrl(), 480, 480);
                iamgeViewQr.setImageBitmap(bmp);
            }

            @Override
            public void onError(Call<BaseResponse<ShareUrlBean>> call, Throwable t, Response<BaseResponse<ShareUrlBean>> response) {
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
