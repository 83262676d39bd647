/*
 * Sends account and device requests. Most methods serialize the caller's map to JSON with Gson and
 * enqueue the matching service call, passing the decoded BaseResponse to a ResponseCallback. The
 * subscription call is the exception: it takes no parameters and uses a plain retrofit2 Callback
 * over a String, so it skips the BaseResponse wrapper.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.PushConfigBean;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Callback;

/**
 * 用户Api
 */
public class UserApi {

    /**
     * 登录接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void login(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<UserBean>> callback) {
        // Login takes Map<String, ?>, so values keep their runtime types in the JSON; a Boolean
        // true is written as true, not "true". The other methods here take string-only maps.
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).login(jsonString).enqueue(callback);
    }

    /**
     * 获取验证码接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadVerifyCode(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The verification code response is only a String that the callback reads, and this class
        // does not store it.
        RetrofitClient.getRetrofit().create(ApiService.class).getVerifyCode(jsonString).enqueue(callback);
    }

    /**
     * 用户注册
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void registerUser(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).register(jsonString).enqueue(callback);
    }

    /**
     * 重置密码
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void resetPassword(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).resetPwd(jsonString).enqueue(callback);
    }

    /**
     * 商家审核失败原因接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadBusinessCheckFailReason(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).businessCheckFailReason(jsonString).enqueue(callback);
    }

    /**
     * 根据手机号更新设备接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateDeviceByMobile(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The device update carries whatever the map holds; this method adds no device or mobile
        // value of its own.
        RetrofitClient.getRetrofit().create(ApiService.class).updateDeviceByMobile(jsonString).enqueue(callback);
    }

    /**
     * 加载数据字典
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadDataDictionary(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<PushConfigBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Dictionary entries are decoded as List<PushConfigBean>, so the service method's Call
        // must use that same type for enqueue to compile.
        RetrofitClient.getRetrofit().create(ApiService.class).getDataDic(jsonString).enqueue(callback);
    }

    /**
     * 订阅
     *
     * @param callback 回调
     */
    public void subscribe(Callback<String> callback) {
        // No request body is built here, and the callback gets the response as a String with no
        // BaseResponse decoding.
        RetrofitClient.getRetrofit().create(ApiService.class).subscribe().enqueue(callback);
    }
}
