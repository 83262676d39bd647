/*
 * Splash screen that shows the app version and asks the server for the newest and the lowest
 * supported versions. Based on the answer it forces an update, offers one, or moves on. Moving on
 * waits one second, then goes to login when no token or shop id is stored; otherwise it logs in
 * again with the stored phone number and password. A successful automatic login saves the returned
 * token, time, user id and shop id, and opens the main screen only when the shop status is "1".
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.AppUpdateApi;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.AppUpdateInfo;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.DialogHelper;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SplashAct extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The literal "2.2.0" here must match the two comparisons in onSuccess, or the label and
        // the update decision will disagree.
        tvVersion.setText("版本号：" + "V" + "2.2.0");//当前版本号

        AppUpdateApi api = new AppUpdateApi();

        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");

        api.checkAppUpdate(params, new ResponseCallback<BaseResponse<AppUpdateInfo>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppUpdateInfo>> call, Response<BaseResponse<AppUpdateInfo>> response) {
                AppUpdateInfo updateInfo = response.body().getData();
                String minVersion = updateInfo.getLowestVersion();
                String newVersion = updateInfo.getNowVersion();

                // This check runs first, so a lowest version above the current one forces an
                // update even when an optional one is also available. The forced dialog is given
                // only the store callback, which never calls jumpToNext.
                if (isVersionNewer(minVersion, "2.2.0")) {//最低更新版本 当前版本号
                    //强制更新
                    DialogHelper.getInstance().showForceUpdateDialog(SplashAct.this, () -> openMarket());
                } else if (isVersionNewer(newVersion, "2.2.0")) {
                    // Both choices lead to jumpToNext, one after opening the store and one
                    // directly.
                    DialogHelper.getInstance().showUpdateDialog(SplashAct.this, () -> openMarketThenContinue(), () -> continueToNext());
                } else {
                    jumpToNext();//继续跳转
                }
            }

            private void openMarket() {
                openAppMarket(SplashAct.this, "com.ixvomex.lzshbusiness");
            }

            private void openMarketThenContinue() {
                openAppMarket(SplashAct.this, "com.ixvomex.lzshbusiness");
                jumpToNext();//跳转到下一步
            }

            private void continueToNext() {
                jumpToNext();//跳转到下一步
            }

            @Override
            public void onError(Call<BaseResponse<AppUpdateInfo>> call, Throwable t, Response<BaseResponse<AppUpdateInfo>> response) {
                // No navigation follows, so the splash screen stays shown after the update check
                // fails.
                ToastUtils.showLong(SplashAct.this, "初始化失败，请稍后再试");
            }
        });

    }


    /**
     * Removes the dots and reads the rest as one integer: "2.3.0" gives 230 and "2.2.0" gives 220,
     * so 220 < 230 returns true. Equal strings return false before any parsing, and non-digit text
     * makes Integer.valueOf throw NumberFormatException.
     */
    public boolean isVersionNewer(String next, String current) {
        if (next.equals(current)) {
            return false;
        }
        String nextFixed = next.replace(".", "");
        String currentFixed = current.replace(".", "");
        int nextInt = Integer.valueOf(nextFixed);
        int currentInt = Integer.valueOf(currentFixed);
        return currentInt < nextInt ? true : false;
    }

    public String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }


    private void jumpToNext() {
        // Prefixing "" turns each stored value into a string. If either the token or the shop id
        // is empty, the user has to log in again.
        if ("".equals("" + PreferenceUtils.getValue("", "TOKEN", "SharePreference_Name")) || "".equals("" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"))) {
            //重新登录
            new Handler().postDelayed(() -> goToLogin(), 1000);
        } else {
            // Both paths wait 1000 ms before leaving the splash screen.
            new Handler().postDelayed(() -> autoLogin(), 1000);
        }
    }


    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void autoLogin() {
        UserApi userApi = new UserApi();
        Map<String, String> params = new HashMap<>();
        String temp_tel = "" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name");
        String temp_pwd = "" + PreferenceUtils.getValue("", "PWD", "SharePreference_Name");
        // A stored phone number of exactly 11 characters is treated as not yet encrypted: both
        // values are encrypted and written back, then read again and decrypted for the request.
        // Any other length is treated as already encrypted and is decrypted directly.
        if (temp_tel.length() == 11) {
            try {
                PreferenceUtils.putValue(DesCipher.encrypt(temp_tel, "YOUR_CIPHER_KEY"), "TEL", "SharePreference_Name");
                PreferenceUtils.putValue(DesCipher.encrypt(temp_pwd, "YOUR_CIPHER_KEY"), "PWD", "SharePreference_Name");
                params.put("mobile", DesCipher.decrypt("" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
                params.put("password", DesCipher.decrypt("" + PreferenceUtils.getValue("", "PWD", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
            } catch (Exception e) {
                // The exception is only printed, so the login request can go out without mobile or
                // password.
                e.printStackTrace();
            }
        } else {
            try {
                params.put("mobile", DesCipher.decrypt(temp_tel, "YOUR_CIPHER_KEY"));
                params.put("password", DesCipher.decrypt(temp_pwd, "YOUR_CIPHER_KEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("platFormType", "android");
        params.put("deviceNum", JPushInterface.getRegistrationID(this));
        params.put("umengDeviceNum", PushAgent.getInstance(this).getRegistrationId());

        userApi.login(params, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {


                BaseResponse<UserBean> response_body = response.body();
                // jumpToNext checks TOKEN and SHOP_ID, and the staff screens read SHOP_ID for
                // their requests.
                PreferenceUtils.putValue(response_body.getData().getToken(), "TOKEN", "SharePreference_Name");
                PreferenceUtils.putValue(response_body.getData().getTime(), "TIME", "SharePreference_Name");
                PreferenceUtils.putValue(response_body.getData().getId(), "USER_ID", "SharePreference_Name");
                PreferenceUtils.putValue(response_body.getData().getShopId(), "SHOP_ID", "SharePreference_Name");


                // Only a shop status of exactly "1" reaches MainActivity; any other value goes to
                // the login screen, as does any login error.
                if (response_body.getData().getShopStatus().equals("1")) {
                    startActivity(new Intent(SplashAct.this, MainActivity.class));
                    finish();

                } else {
                    startActivity(new Intent(SplashAct.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                startActivity(new Intent(SplashAct.this, LoginActivity.class));
                finish();
            }
        });
    }



    /**
     * 打开应用商店
     */
    public void openAppMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();
        }
    }
}
