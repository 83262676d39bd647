/*
 * Wraps the shop's order requests: listing orders by stage, changing order and table state,
 * loading details, billing and notifications. Each method converts the caller's string map to a
 * JSON string with Gson, obtains the service from RetrofitClient, and enqueues the call. The
 * method returns at once, and the callback later receives the decoded BaseResponse or a failure.
 * No fields are shared, so this class imposes no order on calls.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.HistoryBillBean;
import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.bean.OrderDetailOnlineBean;
import com.ixvomex.lzshbusiness.bean.OrderDetailUnderlineBean;
import com.ixvomex.lzshbusiness.bean.WaitingProcessOrderBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * 所有订单Api
 */
public class OrderApi {

    /**
     * 获取待处理订单接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadWaitingProcessOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<AllOrderBean>> callback) {
        // The waiting and processing loads return one AllOrderBean, while the completed and search
        // loads below return List<WaitingProcessOrderBean>. Code that shows several stages must
        // handle both shapes.
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getWaitingProcessOrder(jsonString).enqueue(callback);
    }

    /**
     * 更新订单状态
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateOrderStatus(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Only a String comes back in the BaseResponse, so no updated order object is returned by
        // this call.
        RetrofitClient.getRetrofit().create(ApiService.class).updateOrderStratus(jsonString).enqueue(callback);
    }

    /**
     * 处理中接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadProcessingOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<AllOrderBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getProcessingOrder(jsonString).enqueue(callback);
    }

    /**
     * 已完成订单接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadCompletedOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<WaitingProcessOrderBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getCompletedOrder(jsonString).enqueue(callback);
    }

    /**
     * 待收货状态接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateAwaitingReceiptStatus(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // daiShouHuoStratus receives the same single JSON string argument as every other method
        // here. Like the other state-changing calls, its response carries only a String.
        RetrofitClient.getRetrofit().create(ApiService.class).daiShouHuoStratus(jsonString).enqueue(callback);
    }

    /**
     * 查找订单接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void searchOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<WaitingProcessOrderBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The search results share the completed-orders list type, so the same callback type can
        // serve both.
        RetrofitClient.getRetrofit().create(ApiService.class).getSearchOrder(jsonString).enqueue(callback);
    }

    /**
     * 拒单
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void refuseOrder(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Refusing and cancelling go to separate service methods even though both take the same
        // map-to-JSON body. The caller's map decides which keys each request carries.
        RetrofitClient.getRetrofit().create(ApiService.class).refuseOrder(jsonString).enqueue(callback);
    }

    /**
     * 加载线上订单详情
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadOnlineOrderDetail(Map<String, String> paramsMap, ResponseCallback<BaseResponse<OrderDetailOnlineBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Online and offline details use different service methods and beans
        // (OrderDetailOnlineBean versus OrderDetailUnderlineBean). The caller must pick the method
        // that matches the order's kind.
        RetrofitClient.getRetrofit().create(ApiService.class).dateOrderInfo(jsonString).enqueue(callback);
    }

    /**
     * 加载线下订单详情
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadOfflineOrderDetail(Map<String, String> paramsMap, ResponseCallback<BaseResponse<OrderDetailUnderlineBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).dateOrderInfoUnderline(jsonString).enqueue(callback);
    }

    /**
     * 历史账单接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadHistoryBills(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<HistoryBillBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).getAllHistoryBill(jsonString).enqueue(callback);
    }

    /**
     * 桌台订单详情
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadTableOrderDetail(Map<String, String> paramsMap, ResponseCallback<BaseResponse<OrderDetailBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The table order detail decodes into OrderDetailBean, a third detail type that is
        // separate from the online and offline ones.
        RetrofitClient.getRetrofit().create(ApiService.class).getShopTableOrderInfo(jsonString).enqueue(callback);
    }

    /**
     * 更换桌台号
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void changeTableNumber(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).changeTableNumber(jsonString).enqueue(callback);
    }

    /**
     * 取消订单
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void cancelOrder(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).cancelOrder(jsonString).enqueue(callback);
    }

    /**
     * 结算订单
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void settleAccounts(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Nothing here guards against repeats: calling settlement twice enqueues two requests, as
        // it does for every write call in this class.
        RetrofitClient.getRetrofit().create(ApiService.class).settleAccounts(jsonString).enqueue(callback);
    }

    /**
     * 减菜
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void reduceGoods(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).lessenGoods(jsonString).enqueue(callback);
    }

    /**
     * 新子订单列表
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadNewSubOrders(Map<String, String> paramsMap, ResponseCallback<BaseResponse<NewSubOrder1Bean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The new sub-order list comes back as a single NewSubOrder1Bean, not as a List.
        RetrofitClient.getRetrofit().create(ApiService.class).selectShopTableNewSubOrderList(jsonString).enqueue(callback);
    }

    /**
     * 获取Redis通知
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadRedisNotify(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The notification arrives as a raw String inside BaseResponse, and any further parsing is
        // left to the callback.
        RetrofitClient.getRetrofit().create(ApiService.class).getRedisNotify(jsonString).enqueue(callback);
    }

    /**
     * 员工营业数据接口
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadEmployeeBusiness(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<HistoryBillBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The employee business data reuses List<HistoryBillBean>, the same response type as
        // loadHistoryBills above, so both can share one callback implementation.
        RetrofitClient.getRetrofit().create(ApiService.class).employeeBusiness(jsonString).enqueue(callback);
    }
}
