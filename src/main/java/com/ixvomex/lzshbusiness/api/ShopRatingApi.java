/*
 * Loads the shop's rating summary and its comment list, and posts a shop reply. Each request turns
 * the parameter map into one JSON string and enqueues the service call, so the callback receives
 * the BaseResponse asynchronously.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CommentBean;
import com.ixvomex.lzshbusiness.bean.ShopRatingBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * 门店评论Api
 */
public class ShopRatingApi {

    /**
     * 加载门店评分
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadShopRating(Map<String, String> paramsMap, ResponseCallback<BaseResponse<ShopRatingBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).selectGrade(jsonString).enqueue(callback);
    }

    /**
     * 加载评论详情
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void loadCommentDetails(Map<String, String> paramsMap, ResponseCallback<BaseResponse<List<CommentBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Comment details arrive as List<CommentBean>, separate from the single ShopRatingBean of
        // the rating load. The two are fetched by independent calls that may complete in either
        // order.
        RetrofitClient.getRetrofit().create(ApiService.class).selectCommentDetails(jsonString).enqueue(callback);
    }

    /**
     * 回复评论
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void insertShopReply(Map<String, String> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        RetrofitClient.getRetrofit().create(ApiService.class).insertShopReply(jsonString).enqueue(callback);
    }
}
