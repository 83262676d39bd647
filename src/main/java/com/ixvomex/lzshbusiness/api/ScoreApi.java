/*
 * Wraps three backend requests the same way as BusinessApi: each method serializes its HashMap to
 * JSON with Gson, calls the matching ApiService method and enqueues the Call with the caller's
 * callback. No state is shared between calls.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ScoreBean;
import com.ixvomex.lzshbusiness.bean.ShopScoreBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ScoreApi {
    /**
     * 推荐商家积分
     */
    public void getScoreList(HashMap<String, String> params, ResponseCallback<BaseResponse<List<ScoreBean>>> callback) {
        // The wrapper is named getScoreList but calls getMyScoreList; the payload is a List of
        // ScoreBean.
        Call<BaseResponse<List<ScoreBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getMyScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }
    public void selectBusinessIncentives2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopScoreBean>> callback) {
        Call<BaseResponse<ShopScoreBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectBusinessIncentives(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Only a BaseResponse<String> comes back, so the callback gets no typed bean for this request.
     */
    public void shopOperatingRewardToMoney2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .shopOperatingRewardToMoney(new Gson().toJson(params));
        call.enqueue(callback);
    }
}
