/*
 * Wraps three coupon requests that follow one pattern: Gson turns the caller's map into a single
 * JSON string, the service is created from RetrofitClient's Retrofit, and the call is enqueued, so
 * each method returns before any response arrives. No state is kept between calls.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CouponBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * 优惠券Api
 */
public class CouponApi {

    /**
     * 保存优惠券配置接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void saveCouponConfig(HashMap<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).saveShopCouponConfig(jsonString).enqueue(callback);
    }

    /**
     * 优惠券列表接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadCouponList(HashMap<String, String> paramsMap, ResponseCallback<BaseResponse<List<CouponBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getShopCouponConfigList(jsonString).enqueue(callback);
    }

    /**
     * 修改优惠券状态
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateCouponOpenState(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        // The wildcard map accepts non-string values, and Gson writes them by runtime type, so an
        // Integer 1 becomes {"k":1} rather than {"k":"1"}.
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).updateIsOpen(jsonString).enqueue(callback);
    }
}
