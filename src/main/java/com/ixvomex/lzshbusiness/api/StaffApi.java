/*
 * Sends staff and duty schedule requests by turning the parameter map into one JSON string with
 * Gson and enqueueing the matching ApiService call. Retrofit is fetched on each call, so the
 * current base URL and the shared interceptors apply. Two methods read lists, staff and duty
 * summaries, and the other five carry String data in reply.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * 员工排班Api
 */
public class StaffApi {

    /**
     * 获取员工列表
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void getEmployeeList(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<List<StaffBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Parsed as a list of StaffBean; the map decides which shop's staff are returned.
        RetrofitClient.getRetrofit().create(ApiService.class).getShopEmployeeListByShopId(jsonString).enqueue(callback);
    }

    /**
     * 查询排班概要信息
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void getWorkScheduleList(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<List<StaffDutyListBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Returns duty summaries as a list of StaffDutyListBean rather than full schedules.
        RetrofitClient.getRetrofit().create(ApiService.class).getShopWorkScheduleListByShopId(jsonString).enqueue(callback);
    }

    /**
     * 添加编辑员工
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void saveEmployee(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // One call covers both adding and editing; which happens depends on what paramsMap
        // contains.
        RetrofitClient.getRetrofit().create(ApiService.class).saveShopEmployee(jsonString).enqueue(callback);
    }

    /**
     * 移除员工
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void deleteEmployee(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The reply carries only String data besides code and msg.
        RetrofitClient.getRetrofit().create(ApiService.class).deleteShopEmployee(jsonString).enqueue(callback);
    }

    /**
     * 保存选定日期排班信息
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void saveWorkSchedule(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The chosen date and staff go in paramsMap; nothing here checks them.
        RetrofitClient.getRetrofit().create(ApiService.class).saveShopWorkSchedule(jsonString).enqueue(callback);
    }

    /**
     * 更新排班信息
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateWorkSchedule(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Same JSON shape as saveWorkSchedule, but sent to the update call.
        RetrofitClient.getRetrofit().create(ApiService.class).updateShopWorkSchedule(jsonString).enqueue(callback);
    }

    /**
     * 删除排班信息
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void deleteWorkSchedule(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Enqueued, so the callback may run after the calling screen has gone.
        RetrofitClient.getRetrofit().create(ApiService.class).deleteShopWorkSchedule(jsonString).enqueue(callback);
    }
}
