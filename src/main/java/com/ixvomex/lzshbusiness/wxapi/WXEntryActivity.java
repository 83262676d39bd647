/*
 * Receives WeChat SDK callbacks and, depending on the static actionType set before WeChat was
 * launched, reports a payment result, simply closes, or runs the authorization-code login flow.
 * For login, onResp passes the returned code to requestAccessToken, which chains two HTTP GETs:
 * code to access token and openid, then token to the user profile. The profile's openid and
 * nickname, plus a withdrawal password read from preferences, go to
 * WithdrawCashAccountActivity.accountCallback, and the activity then finishes. HTTP and JSON
 * failures in that flow show a login-failed toast and finish.
 */
package com.ixvomex.lzshbusiness.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.WithdrawCashAccountActivity;
import com.ixvomex.lzshbusiness.config.PrefKeys;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.HttpClient;
import com.ixvomex.lzshbusiness.utils.Logger;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：The class is
 * 登录回调界面
 */

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    //微信注册
    public static IWXAPI wxApi;
    //用户身份标识
    private String openId;
    //用户unionid
    private String unionId;

    /**
     * Filled from the user-info response and passed to the account callback together with the
     * openid field.
     */
    private String nickname;
    /**
     * 1:微信支付,2:微信授权登录,3:直接关闭界面
     */
    public static int actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // Must run after setContentView and super.onCreate, because handleIntent may call onResp
        // synchronously, and onResp can finish this activity.
        initWxApi();
    }

    /**
     * @Description 创建微信登录实例
     */
    protected void initWxApi() {
        // Replaces the shared static wxApi every time this activity is created; the false argument
        // turns off the SDK's app-signature check.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), PrefKeys.WX_APP_ID, false);
        // Parses the launching intent and dispatches to onReq or onResp on this handler.
        wxApi.handleIntent(this.getIntent(), this);
    }

    /**
     * @Description 得到微信登陆回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK branches on actionType; user cancel and denied authorization just close the
        // screen.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:        //用户同意
                // An actionType other than 1, 2 or 3 matches no case, so nothing runs and the
                // activity stays open.
                switch (actionType) {
                    case 1://微信支付
                        ToastUtils.showShort(this, "支付成功");
                        // Closes whichever activity ActivityStack holds on top, not necessarily
                        // this one.
                        ActivityStack.getInstance().finishTopActivity();
                        break;
                    case 2://微信授权登录
                        // The cast holds only when the response comes from a SendAuth request,
                        // which is the case actionType 2 expects.
                        String code = ((SendAuth.Resp) baseResp).code;
                        requestAccessToken(code);
                        break;
                    case 3:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                finish();
                break;
            // Any other error code lands here; the payment-failed toast appears only when
            // actionType is 1.
            default:
                if (actionType == 1) {
                    ToastUtils.showShort(this, "支付失败");
                }
                finish();
                break;
        }

    }

    /**
     * @param code 请求码
     * @Description 请求token回调
     */
    private void requestAccessToken(String code) {
        StringBuffer loginUrl = new StringBuffer();
        // The one-time code is exchanged at the OAuth token endpoint using the app id, app secret
        // and grant_type authorization_code.
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(PrefKeys.WX_APP_ID)
                .append("&secret=").append("YOUR_WX_APP_SECRET")
                .append("&code=").append(code).append("&grant_type=authorization_code");

        HttpClient.HttpCallback<String> callback = new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String res) {
                String access_token = null;
                // This local openId shadows the field; the field is set later, from the user-info
                // response.
                String openId = null;
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getString throws if a key is absent, for example when the body carries an
                    // error code instead of a token, so such replies go to the catch below.
                    access_token = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    // Returning here stops the user-info request from being sent with null values.
                    return;
                }
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
                HttpClient.HttpCallback<String> callback = new HttpClient.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        Logger.logError(t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            WXEntryActivity.this.openId = jsonObject.getString("openid");
                            nickname = jsonObject.getString("nickname");
                            String sex = jsonObject.getString("sex");
                            String province = jsonObject.getString("province");
                            String city = jsonObject.getString("city");
                            String country = jsonObject.getString("country");
                            String head_url = jsonObject.getString("headimgurl");
                            // Unlike the getString calls above, optString yields an empty string
                            // when unionid is absent instead of throwing.
                            unionId = jsonObject.optString("unionid");
                            // Reads key TX from the SP_SHOP_INFO preferences; concatenating with
                            // an empty string makes the result a String.
                            String tixianPwd = ""+ PreferenceUtils.getValue("", "TX", "SP_SHOP_INFO");
                            if (!"".equals(tixianPwd)){
                                // The callback is null unless the withdraw-account screen
                                // registered one; in that case the profile is dropped and the
                                // activity just finishes.
                                if (WithdrawCashAccountActivity.accountCallback!=null) {
                                    WithdrawCashAccountActivity.accountCallback.callback(tixianPwd,WXEntryActivity.this.openId,nickname);
                                }
                            }else {
                                ToastHelper.showLong(WXEntryActivity.this,"提现密码为空");
                            }
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                    @Override
                    public void onFailure2(Exception e) {
                        Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                };
                HttpClient.get(url, callback);
            }

            @Override
            public void onFailure2(Exception e) {
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        HttpClient.get(loginUrl.toString(), callback);
    }

    /**
     * Requests sent by WeChat to the app are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

}
