package com.ixvomex.lzshbusiness.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET for whole URLs outside the app's API. Callbacks run on the main thread. The setting wechat.api.url
 * (a Java system property) points WeChat's open API at another address, such as the stand-in on this machine.
 */
public class HttpClient {

    private static final String WECHAT_API = "https://api.weixin.qq.com";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface HttpCallback<T> {
        void onSuccess(T t);

        void onFailure2(Exception e);
    }

    /**
     * The body of a 2xx answer goes to onSuccess; a network error or any other status to onFailure2.
     */
    public static void get(String url, final HttpCallback<String> callback) {
        String wechatApi = System.getProperty("wechat.api.url");
        if (wechatApi != null && url.startsWith(WECHAT_API + "/")) {
            url = wechatApi + url.substring(WECHAT_API.length());
        }
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onFailure2(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String body = response.body().string();
                    handler.post(() -> callback.onSuccess(body));
                } catch (final IOException e) {
                    handler.post(() -> callback.onFailure2(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
