/*
 * Sends an app update check to the server by serializing the parameter map to one JSON string and
 * enqueuing the service call, so the result reaches the callback asynchronously.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.AppUpdateInfo;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.Map;

/**
 * App更新Api
 */
public class AppUpdateApi {

    /**
     * 检查App更新
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void checkAppUpdate(Map<String, String> paramsMap, ResponseCallback<BaseResponse<AppUpdateInfo>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).appUpdateInfo(jsonString).enqueue(callback);
    }
}
