/*
 * Sends each goods, spec or category request as one JSON string. The parameter map is turned into
 * JSON with Gson, passed to the matching ApiService method, and enqueued so the caller never
 * blocks. Retrofit is fetched on every call, so a base URL change applies to the next request. The
 * callback's type parameter decides how the reply is parsed: lists for type and category lookups,
 * a GoodsSpecBean for spec details, and String data for writes.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CategoryBean;
import com.ixvomex.lzshbusiness.bean.GoodsSpecBean;
import com.ixvomex.lzshbusiness.bean.ShopType1;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * 门店商品Api
 */
public class ShopGoodsApi {

    /**
     * 获取大小类目
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void getShopTypeList(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<List<ShopType1>>> callback) {
        // Each map entry becomes a field of one JSON object; the map itself is not kept after this
        // call.
        String jsonString = new Gson().toJson(paramsMap);
        // enqueue returns at once; the callback runs later with the reply or the error.
        RetrofitClient.getRetrofit().create(ApiService.class).shopType(jsonString).enqueue(callback);
    }

    /**
     * 获取商品分类列表
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void getShopCategoryInfo2(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<List<CategoryBean>>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Parsed as a list of CategoryBean, whose toString gives the name, so the result can feed
        // a picker directly.
        RetrofitClient.getRetrofit().create(ApiService.class).getShopCategoryInfo(jsonString).enqueue(callback);
    }

    /**
     * 插入分类
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void addShopCategory(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The reply's data is read as a String, so only code, msg and that string reach the
        // callback.
        RetrofitClient.getRetrofit().create(ApiService.class).insertShopCategory(jsonString).enqueue(callback);
    }

    /**
     * 编辑更新分类
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateShopCategory(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The category to change must be identified inside paramsMap, since no separate id
        // argument exists.
        RetrofitClient.getRetrofit().create(ApiService.class).updateShopCategory(jsonString).enqueue(callback);
    }

    /**
     * 删除分类
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void deleteShopCategory(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Same JSON-in, String-data-out shape as the other category writes.
        RetrofitClient.getRetrofit().create(ApiService.class).delShopCategoryById(jsonString).enqueue(callback);
    }

    /**
     * 导入商品
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void addGoods(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Uses ApiService.insertgoods, whose name is all lower case, unlike the other insert
        // calls.
        RetrofitClient.getRetrofit().create(ApiService.class).insertgoods(jsonString).enqueue(callback);
    }

    /**
     * 更新商品
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateGoods2(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The goods to update are named only by what paramsMap holds.
        RetrofitClient.getRetrofit().create(ApiService.class).updateGoods(jsonString).enqueue(callback);
    }

    /**
     * 删除商品
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void deleteShopGoods(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The reply carries String data; nothing is parsed into goods objects.
        RetrofitClient.getRetrofit().create(ApiService.class).delGoodsById(jsonString).enqueue(callback);
    }

    /**
     * 获取商品详情(规格)
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void getGoodsSpec(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<GoodsSpecBean>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The reply's data is one GoodsSpecBean, not a list.
        RetrofitClient.getRetrofit().create(ApiService.class).selectGoodsSpecCategoryById(jsonString).enqueue(callback);
    }

    /**
     * 插入商品规格
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void addGoodsSpec(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Like the goods writes, the reply carries only String data.
        RetrofitClient.getRetrofit().create(ApiService.class).insertGoodsSpec(jsonString).enqueue(callback);
    }

    /**
     * 更新商品规格
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void updateGoodsSpec2(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // The spec to update is named only by the contents of paramsMap.
        RetrofitClient.getRetrofit().create(ApiService.class).updateGoodsSpec(jsonString).enqueue(callback);
    }

    /**
     * 删除商品规格
     *
     * @param paramsMap 接口参数
     * @param callback  回调
     */
    public void deleteGoodsSpec(Map<String, ?> paramsMap, ResponseCallback<BaseResponse<String>> callback) {
        String jsonString = new Gson().toJson(paramsMap);
        // Enqueued like every other call here, so the callback may run after the calling screen
        // has closed.
        RetrofitClient.getRetrofit().create(ApiService.class).delGoodsSpecById(jsonString).enqueue(callback);
    }
}
