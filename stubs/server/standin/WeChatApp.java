// Plain stand-in for the WeChat app on the phone (its sign-in part only), which can't be had under Robolectric.
// The host installs it as the package com.tencent.mm, with the signature that the served WeChat SDK checks for (read
// from the SDK). It takes the sign-in requests (SendAuth.Req) that the SDK sends to WeChat and answers the waiting
// one when the phone's user chooses: agree as a WeChat user (a code from the stand-in sign-in service, WeChatSignIn,
// at the address of the setting wechat.api.url) or cancel. The answer goes to the asking app's
// .wxapi.WXEntryActivity as WeChat's would, through the SDK's own MMessageActV2.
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
        shadowOf(app.getPackageManager()).installPackage(info);
        // What WeChat sends goes out under its own package name.
        context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
    }

    /** Takes an intent sent to an app; true if it is a sign-in request to WeChat, which then waits for an answer. */
    public boolean receive(Intent intent) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())
                || intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) {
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
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        args.launchMode = 1;
        request = null;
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
