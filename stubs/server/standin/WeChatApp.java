// Plain stand-in for the WeChat app on the phone (its sign-in and pay parts only), which can't be had under
// Robolectric. The host installs it as the package com.tencent.mm, with the signature that the served WeChat SDK
// checks for (read from the SDK) and a pay entry for the SDK's pay requests. It takes the sign-in requests
// (SendAuth.Req) that the SDK sends to WeChat and answers the waiting one when the phone's user chooses: agree as a
// WeChat user (a code from the stand-in sign-in service, WeChatSignIn, at the address of the setting wechat.api.url)
// or cancel. The answer goes to the asking app's .wxapi.WXEntryActivity as WeChat's would, through the SDK's own
// MMessageActV2. WeChat Pay is a billing service: a pay request (PayReq) is answered at once as unpaid, to the app's
// .wxapi.WXPayEntryActivity; nothing here can answer paid.
package standin;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

public class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private final Context context;
    private Intent request;

    public WeChatApp(Application app) throws ReflectiveOperationException {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".PayEntry");
        shadowOf(app.getPackageManager()).installPackage(info);
        // What WeChat sends goes out under its own package name.
        context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
    }

    /**
     * Takes an intent sent to an app; true if it is a request to WeChat: a sign-in request then waits for an answer,
     * a pay request is answered at once.
     */
    public boolean receive(Intent intent) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
            return false;
        }
        int command = intent.getIntExtra("_wxapi_command_type", 0);
        if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(intent.getExtras());
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = "WeChat Pay is not available on this device";
            resp.transaction = req.transaction;
            resp.prepayId = req.prepayId;
            resp.extData = req.extData;
            send(intent, req.appId, resp, ".wxapi.WXPayEntryActivity");
            return true;
        }
        if (command != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        request = intent;
        return true;
    }

    /** Answers the waiting sign-in request: agreed as the WeChat user with that nickname, or cancelled (null). */
    public void answer(String nickname) throws IOException {
        if (request == null) {
            throw new IllegalStateException("WeChat has no sign-in request");
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        String appId = Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (nickname == null) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = authorize(appId, req.scope, nickname);
        }
        Intent answered = request;
        request = null;
        send(answered, appId, resp, null);
    }

    /** Sends the answer to the asking app's entry activity (the SDK's default, .wxapi.WXEntryActivity, for null). */
    private void send(Intent asking, String appId, BaseResp resp, String entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = asking.getStringExtra("_mmessage_appPackage");
        args.targetClassName = entry == null ? null : args.targetPkgName + entry;
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        args.launchMode = 1;
        MMessageActV2.send(context, args);
    }

    /** The sign-in service's code for this app and user. */
    private static String authorize(String appId, String scope, String nickname) throws IOException {
        HttpUrl url = HttpUrl.get(System.getProperty("wechat.api.url") + "/sns/authorize").newBuilder()
                .addQueryParameter("appid", appId)
                .addQueryParameter("scope", scope)
                .addQueryParameter("nickname", nickname)
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!answer.has("code")) {
                throw new IOException(answer.get("errmsg").getAsString());
            }
            return answer.get("code").getAsString();
        }
    }
}
