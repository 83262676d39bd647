/*
 * Issues the requests behind the home screen's order, image and message data. Every method
 * serializes its parameter map to a JSON string with a fresh Gson, creates the service from
 * RetrofitClient's Retrofit, and enqueues the call, so results reach each callback asynchronously.
 * The class holds no fields, so it imposes no order on calls, and separate calls may complete in
 * any order.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.HomeShopInfo;
import com.ixvomex.lzshbusiness.bean.ImgInfoBean;
import com.ixvomex.lzshbusiness.bean.MsgImgHeartBeatBean;
import com.ixvomex.lzshbusiness.bean.MsgInfoBean;
import com.ixvomex.lzshbusiness.bean.OrderBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * 首页订单Api
 */
public class HomeOrderApi {

    /**
     * 加载当日订单数量
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadTodayOrderNumber(Map<String, String> paramsMap, ResponseCallback<BaseResponse<HomeShopInfo>> callback) {
        // An empty map serializes to {} and is still sent, because no parameter is checked here;
        // missing keys show up only in the server's response.
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getTodayOrderNumber(jsonString).enqueue(callback);
    }

    /**
     * 加载当日新订单
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadTodayNewOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<AllOrderBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The response is one AllOrderBean rather than a list, unlike the urge and appointment
        // loads below, so the callback must treat its data as a single bean.
        RetrofitClient.getRetrofit().create(ApiService.class).getTodayNewOrder(jsonString).enqueue(callback);
    }

    /**
     * 加载催单信息
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadUrgeOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<OrderBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The urge and appointment loads share the List<OrderBean> response type, so one callback
        // type can serve both. Changing a bean type here also requires the matching ApiService
        // return type to change, or enqueue will not compile.
        RetrofitClient.getRetrofit().create(ApiService.class).getUrgeOrder(jsonString).enqueue(callback);
    }

    /**
     * 加载预约单信息
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadAppointmentOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<OrderBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getApointmentOrder(jsonString).enqueue(callback);
    }

    /**
     * 消息图片心跳
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void sendImgHeartBeat(Map<String, String> paramsMap, ResponseCallback<BaseResponse<MsgImgHeartBeatBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Each call builds a new Gson and a new service proxy and caches nothing, so every
        // heartbeat repeats that setup.
        RetrofitClient.getRetrofit().create(ApiService.class).msgImgHeartBeat(jsonString).enqueue(callback);
    }

    /**
     * 加载图片信息
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadImgInfo(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<ImgInfoBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getImgInfo(jsonString).enqueue(callback);
    }

    /**
     * 加载消息信息
     *
     * @param paramsMap 参数
     * @param callback  回调
     */
    public void loadMsgInfo(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<MsgInfoBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getMsgInfo(jsonString).enqueue(callback);
    }
}
