/*
 * Forwards each request through the OkHttp chain. When the reply is HTTP 401, it logs in again
 * with the credentials saved in preferences, stores the new token and time, and sends the same
 * request once more. The login goes through UserApi and ResponseCallback, and a CountDownLatch
 * blocks the interceptor's thread until either callback fires. The retried request is the original
 * Request object, and its response is returned whatever its status.
 */
package com.ixvomex.lzshbusiness.common;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public class ReLoginInterceptor implements Interceptor {
    private Context context;

    public ReLoginInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        boolean unauthorized = isUnauthorized(response);
        if (unauthorized) {
            reLogin();
            // Closes the 401 response before the second proceed call so its body and connection
            // are released.
            response.close();
            // Only one retry happens; a second 401 is returned to the caller as is.
            response = chain.proceed(request);
        }
        return response;
    }

    private void reLogin() {
        UserApi userApi = new UserApi();
        final Map<String, Object> params = new HashMap<>();
        try {
            // The "" + prefix turns a missing stored value into the string "null". If decryption
            // throws, the catch leaves mobile, password or both out of the login parameters.
            params.put("mobile", DesCipher.decrypt("" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
            params.put("password", DesCipher.decrypt("" + PreferenceUtils.getValue("", "PWD", "SharePreference_Name"), "YOUR_CIPHER_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("platFormType", "android");
        params.put("deviceNum", JPushInterface.getRegistrationID(context));
        params.put("umengDeviceNum", PushAgent.getInstance(context).getRegistrationId());
        // A count of 1 means one countDown from either callback releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        userApi.login(params, new ResponseCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UserBean>> call, retrofit2.Response<BaseResponse<UserBean>> response) {
                // The finally block releases the latch even when the body or its data is null and
                // reading the token throws.
                try {
                    BaseResponse<UserBean> data = response.body();
                    PreferenceUtils.putValue(data.getData().getToken(), "TOKEN", "SharePreference_Name");
                    PreferenceUtils.putValue(data.getData().getTime(), "TIME", "SharePreference_Name");
                } finally {
                    latch.countDown();
                }
            }

            @Override
            public void onError(Call<BaseResponse<UserBean>> call, Throwable t, retrofit2.Response<BaseResponse<UserBean>> response) {
                latch.countDown();
            }
        });
        try {
            // Waits with no timeout. On interrupt, the thread's interrupt flag is restored and the
            // retry still runs.
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean isUnauthorized(Response response) {
        // Only status 401 triggers a re-login; every other code passes through.
        return response.code() == 401;
    }
}
