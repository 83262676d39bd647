/*
 * Keeps one Retrofit instance per base URL. Each call picks the base and rebuilds the HTTP client
 * and Retrofit only when that base differs from the last one built, also copying it into
 * ApiUrls.CUSTOM_BASE_URL and BASE_URL. The method is synchronized so two threads cannot build at
 * once. Every request passes through ReLoginInterceptor and a token header interceptor, and
 * replies are parsed with Gson.
 */
package com.ixvomex.lzshbusiness.api;

import android.os.Handler;
import android.os.Looper;

import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.common.ReLoginInterceptor;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：ApiUrls.baseUrl 有值时用它，否则用 API_BASE_URL；回调在主线程
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getRetrofit() {
        String base = ApiUrls.baseUrl.isEmpty() ? ApiUrls.API_BASE_URL : ApiUrls.baseUrl;
        // Because callers fetch the instance on every request, a change to ApiUrls.baseUrl takes
        // effect on the next call.
        if (retrofit == null || !base.equals(retrofitBaseUrl)) {
            ApiUrls.CUSTOM_BASE_URL = base;
            ApiUrls.BASE_URL = base;
            // OkHttp runs application interceptors in the order they are added, so
            // ReLoginInterceptor sees each request before the token header is set and receives the
            // response the token interceptor returns.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ReLoginInterceptor(MyApplication.getInstance()))
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // 每个请求带上登录时保存的 token
                            Request request = chain.request().newBuilder()
                                    .header("token", "" + PreferenceUtils.getValue("", "TOKEN", "SharePreference_Name"))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to the main looper lets every ResponseCallback touch views
                            // directly.
                            handler.post(command);
                        }
                    })
                    .build();
            // Recorded only after the build succeeds, so the next call compares against the base
            // actually in use.
            retrofitBaseUrl = base;
        }
        return retrofit;
    }
}
