/*
 * Sends each request of the business backend through one asynchronous wrapper method. The caller
 * supplies the request fields as a map plus a callback; the method turns the map into a JSON
 * string with Gson, hands that string to the matching ApiService method on the Retrofit instance
 * from RetrofitClient, and enqueues the returned Call with the callback. The class has no fields,
 * so its methods share no state, need no particular call order and behave the same on any
 * instance. Results come back only through the callback, never as a return value. downloadFile2
 * differs by passing the map itself and taking a raw body, and addGoodsOrder2 by taking JSON the
 * caller has already built.
 */
package com.ixvomex.lzshbusiness.api;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.bean.AgentRewardBean;
import com.ixvomex.lzshbusiness.bean.AliPayBean;
import com.ixvomex.lzshbusiness.bean.BalanceDetailBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.BusinessScoreBean;
import com.ixvomex.lzshbusiness.bean.ComminsionDetailBean;
import com.ixvomex.lzshbusiness.bean.DailyBillBean;
import com.ixvomex.lzshbusiness.bean.DistributionBean;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean2;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.bean.IncentiveBean;
import com.ixvomex.lzshbusiness.bean.MyFragmentInfoBean;
import com.ixvomex.lzshbusiness.bean.PayPwdBean;
import com.ixvomex.lzshbusiness.bean.QRCodeBean;
import com.ixvomex.lzshbusiness.bean.RecardToVoucherBean;
import com.ixvomex.lzshbusiness.bean.ScoreNewBean;
import com.ixvomex.lzshbusiness.bean.ScoreToVoucherBean;
import com.ixvomex.lzshbusiness.bean.ShareUrlBean;
import com.ixvomex.lzshbusiness.bean.ShopAuthInfo;
import com.ixvomex.lzshbusiness.bean.ShopCommision;
import com.ixvomex.lzshbusiness.bean.ShopInfoBean;
import com.ixvomex.lzshbusiness.bean.ShopPayInfoBean;
import com.ixvomex.lzshbusiness.bean.ShopRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopRoleBean;
import com.ixvomex.lzshbusiness.bean.ShopSwitchBean;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopVasCashBean;
import com.ixvomex.lzshbusiness.bean.ShopVasScoreBean;
import com.ixvomex.lzshbusiness.bean.StimulateRecordBean;
import com.ixvomex.lzshbusiness.bean.SweepAliPayBean;
import com.ixvomex.lzshbusiness.bean.SweepPayBean;
import com.ixvomex.lzshbusiness.bean.SweepShopInfoBean;
import com.ixvomex.lzshbusiness.bean.SweepWxPayBean;
import com.ixvomex.lzshbusiness.bean.VoucherDetailBean;
import com.ixvomex.lzshbusiness.bean.VoucherQRecordBean;
import com.ixvomex.lzshbusiness.bean.VoucherRecordBean;
import com.ixvomex.lzshbusiness.bean.WXPayBean;
import com.ixvomex.lzshbusiness.bean.WithdrawCashRecordBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class BusinessApi {
    /**
     * Serialization rule for every method here that calls toJson on a map: the map becomes one
     * JSON object, an empty map gives {} and a null map gives the text null. An entry whose value
     * is null is dropped, because a default Gson does not serialize nulls; for example a map
     * holding page=1 and size=null is sent as {"page":"1"}.
     */
    public void confirmBus(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // A new ApiService proxy and a new Gson are built on every call rather than cached, so
        // concurrent or repeated calls share nothing in this class. The declared Call type here
        // has to match the return type of ApiService.busConfirm.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .busConfirm(new Gson().toJson(params));
        // enqueue returns at once and runs the request in the background. The Call is neither kept
        // nor returned, so the callback is the caller's only channel for the result.
        // ResponseCallback can be passed here only because it is a retrofit2 Callback for this
        // response type.
        call.enqueue(callback);
    }

    /**
     * 申请提现
     */
    public void applyWithdraw(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Nothing here checks, adds or renames keys, so params must already hold exactly the
        // fields that the endpoint behind ApiService.withDrawApply expects.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .withDrawApply(new Gson().toJson(params));
        // Standard Retrofit delivery: a transport failure, or a body the converter cannot parse,
        // reaches the callback's onFailure. An HTTP error status still arrives in onResponse, so
        // the callback must check the response before using the body.
        call.enqueue(callback);
    }

    /**
     * 创建收款二维码
     */
    public void createQrCode(Map<String, String> params, ResponseCallback<BaseResponse<QRCodeBean>> callback) {
        // The QRCodeBean arrives wrapped in BaseResponse, and unwrapping it is left to the
        // callback.
        Call<BaseResponse<QRCodeBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .createQRCode(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * 提现余额
     */
    public void getWithdrawBalance(Map<String, String> params, ResponseCallback<BaseResponse<FinancialReconciliationBean>> callback) {
        // The wrapper name and the service method name differ here (getWithdrawBalance calls
        // tiXianYuEr), so search for both when tracing this request.
        Call<BaseResponse<FinancialReconciliationBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .tiXianYuEr(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * 获取支付信息
     */
    public void getUserPayInfo2(Map<String, String> params, ResponseCallback<BaseResponse<ShopPayInfoBean>> callback) {
        // The trailing 2 on this and many following wrapper names is only part of the Java name;
        // the service method called here, getUserPayInfo, has none.
        Call<BaseResponse<ShopPayInfoBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getUserPayInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Same pattern as above, with ShopAuthInfo as the typed payload inside BaseResponse.
     */
    public void getShopAuthInfo2(Map<String, String> params, ResponseCallback<BaseResponse<ShopAuthInfo>> callback) {
        Call<BaseResponse<ShopAuthInfo>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getShopAuthInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * 获取历史账单
     */
    public void getHistoryBill2(Map<String, String> params, ResponseCallback<BaseResponse<List<FinancialReconciliationBean2>>> callback) {
        // The response is a list, and Retrofit takes its element type from the declaration of
        // ApiService.getHistoryBill. Changing FinancialReconciliationBean2 here without changing
        // it there breaks compilation.
        Call<BaseResponse<List<FinancialReconciliationBean2>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getHistoryBill(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * 设置提现密码
     */
    public void setWithdrawPwd2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Any password value in params is serialized exactly as given; this method does not
        // transform it.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .setWithdrawPwd(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Returns one DailyBillBean rather than a list, unlike getHistoryBill2 above.
     */
    public void getDailyBillAllOrder2(Map<String, String> params, ResponseCallback<BaseResponse<DailyBillBean>> callback) {
        Call<BaseResponse<DailyBillBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getDailyBillAllOrder(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /***
     * 设置支付账号
     */
    public void setPayeeAccount2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // The result type is BaseResponse<String>, as for most write-style calls in this class, so
        // any payload reaches the callback as a string rather than a bean.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .setPayeeAccount(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * 删除支付账户
     */
    public void deletePayeeAccount2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Same JSON-body pattern as setPayeeAccount2, but the request goes to deletePayeeAccount.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .deletePayeeAccount(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * 下载文件
     */
    public void downloadFile2(Map<String, String> params, Callback<ResponseBody> callback) {
        // Unlike the other methods, the map is passed to ApiService.downloadFile unserialized, so
        // that method's declaration decides how its entries go into the request. The callback is a
        // plain retrofit2 Callback for a raw ResponseBody, not a ResponseCallback with a
        // BaseResponse.
        Call<ResponseBody> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .downloadFile(params);
        // The callback receives the raw body and must read it and close it, since an OkHttp
        // ResponseBody holds its connection until it is closed.
        call.enqueue(callback);
    }



    /**
     * 修改出餐状态
     */
    public void updateShopStatus2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Map<String, String> means every value is sent as a JSON string, so a status of 1 has to
        // be put in as "1".
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopStatus(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * 修改门店时间
     */
    public void updateShopTime2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Same string-valued JSON body as updateShopStatus2, sent to updateShopTime.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopTime(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * 修改店铺简介
     */
    public void updateIntroduce2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateIntroduce(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * 修改店铺联系人
     */
    public void updateShopLinkman2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        // Map<String, ?> accepts values of any type, and Gson writes each one by its runtime type.
        // An Integer 3 becomes the JSON number 3 and the String "3" becomes the JSON string "3",
        // so callers decide which JSON types the endpoint sees.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopLinkman(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * 修改店铺联系电话
     */
    public void updateShopLinkNumber2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        // Same any-typed map as updateShopLinkman2. A value given as a String keeps leading zeros
        // that a numeric value would lose.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopLinkNumber(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * 修改店铺地址
     */
    public void updateShopAddr2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Back to a string-only map, as in updateShopStatus2.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopAddr(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * Reads into MyFragmentInfoBean using the same JSON-body pattern.
     */
    public void selectShopInfo2(Map<String, String> params, ResponseCallback<BaseResponse<MyFragmentInfoBean>> callback) {
        Call<BaseResponse<MyFragmentInfoBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     *修改用户头像
     */
    public void updateIcon2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        // Sends only the JSON of the map; this method uploads no file content itself.
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateIcon(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     *获取shopid 店铺信息接口
     */
    public void getShopInfo2(Map<String, String> params, ResponseCallback<BaseResponse<ShopInfoBean>> callback) {
        // Returns ShopInfoBean, a different payload type from the MyFragmentInfoBean of
        // selectShopInfo2.
        Call<BaseResponse<ShopInfoBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getShopInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * The payload is a String inside BaseResponse, and this method adds nothing to params.
     */
    public void createRecommendCode2(Map<String, String> params,ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call =RetrofitClient.getRetrofit().create(ApiService.class)
                .createRecommendCode(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * Returns a single ShopCommision, while getComminsionDetail2 below returns a list of
     * ComminsionDetailBean entries.
     */
    public void getShopCommisionByShopId2(Map<String, String> params,ResponseCallback<BaseResponse<ShopCommision>> callback){
        Call<BaseResponse<ShopCommision>>call=RetrofitClient.getRetrofit().create(ApiService.class)
                .getShopCommisionByShopId(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /**
     * Same string-map JSON body, sent to conversionBalance.
     */
    public void conversionBalance2(Map<String, String> params,ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .conversionBalance(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * List payload whose element type comes from the declaration of
     * ApiService.getComminsionDetail.
     */
    public void getComminsionDetail2(Map<String, String> params, ResponseCallback<BaseResponse<List<ComminsionDetailBean>>> callback) {
        Call<BaseResponse<List<ComminsionDetailBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getComminsionDetail(new Gson().toJson(params));
        call.enqueue(callback);
    }



    /**
     * Returns a list of WithdrawCashRecordBean entries. This method sets no fields of its own, so
     * any paging fields have to travel in params.
     */
    public void getShopWithdrawInfo2(Map<String, String> params, ResponseCallback<BaseResponse<List<WithdrawCashRecordBean>>> callback) {
        Call<BaseResponse<List<WithdrawCashRecordBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getShopWithdrawInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * String-only map, so a value such as true must be given as the string "true".
     */
    public void updateTakeOutSwitch2(Map<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateTakeOutSwitch(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Several methods from here on take Map<String, ?>, so typed values pass through to JSON with
     * their own types.
     */
    public void updateTakeOutShop2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateTakeOutShop(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Same any-typed map pattern, sent to updateTakeTime.
     */
    public void updateTakeTime2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateTakeTime(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Reads a DistributionBean payload from an any-typed map.
     */
    public void selectTakeShop2(Map<String, ?> params, ResponseCallback<BaseResponse<DistributionBean>> callback){
        Call<BaseResponse<DistributionBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectTakeShop(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Any-typed map in, String payload out.
     */
    public void rewardToMoney2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .rewardToMoney(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * Single IncentiveBean payload, not a list.
     */
    public void selectProgressBar2(Map<String, ?> params, ResponseCallback<BaseResponse<IncentiveBean>> callback){
        Call<BaseResponse<IncentiveBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectProgressBar(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * List of StimulateRecordBean entries.
     */
    public void getStimulateRecord2(Map<String, ?> params, ResponseCallback<BaseResponse<List<StimulateRecordBean>>> callback) {
        Call<BaseResponse<List<StimulateRecordBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getStimulateRecord(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Returns one GoodsListBean object rather than a List.
     */
    public void getGoodsList2(Map<String, String> params, ResponseCallback<BaseResponse<GoodsListBean>> callback){
        Call<BaseResponse<GoodsListBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getGoodsList(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * The caller passes finished JSON, which goes to ApiService.addGoodsOrder unchanged. Nothing
     * here parses or checks it, so malformed text is caught only by the server. Structures that a
     * string-only map could not express can be sent this way.
     */
    public void addGoodsOrder2(String paramsJson, ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .addGoodsOrder(paramsJson);
        // Delivery is the same asynchronous enqueue as in the map-based methods.
        call.enqueue(callback);

    }

    /**
     * Any-typed map again, with a String payload.
     */
    public void updateGoodsShelves2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateGoodsShelves(new Gson().toJson(params));
        call.enqueue(callback);
    }


    /**
     * The result is only BaseResponse<String>, so whether the password matched has to be read from
     * that response in the callback.
     */
    public void checkPayPwd2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .checkPayPwd(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Declared with HashMap rather than Map, so only a HashMap or a subclass such as LinkedHashMap
     * can be passed. The JSON key order follows the map's iteration order, which HashMap leaves
     * unspecified.
     */
    public void getShopSwitch2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopSwitchBean>> callback) {
        Call<BaseResponse<ShopSwitchBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .getShopSwitch(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Counterpart of getShopSwitch2: that method reads a ShopSwitchBean, while this one writes and
     * gets back a BaseResponse<String>.
     */
    public void updateShopSwitch2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateShopSwitch(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Reads a ShareUrlBean from an any-typed map.
     */
    public void shopShareAddr2(Map<String, ?> params, ResponseCallback<BaseResponse<ShareUrlBean>> callback) {
        Call<BaseResponse<ShareUrlBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .shopShareAddr(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * setWechatPayeeAccount2 and setWxPayeeAccount2 below call two different service methods,
     * setWechatPayeeAccount and setWxPayeeAccount, so choosing the wrong wrapper reaches the other
     * endpoint.
     */
    public void setWechatPayeeAccount2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .setWechatPayeeAccount(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Counterpart of updateWxPayeeAccount2 below; both take a HashMap of string fields.
     */
    public void setWxPayeeAccount2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .setWxPayeeAccount(new Gson().toJson(params));
        call.enqueue(callback);
    }

    public void updateWxPayeeAccount2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateWxPayeeAccount(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*获取微信缴费签名*/
    public void wxPayVasFee2(Map<String, ?> params, ResponseCallback<BaseResponse<WXPayBean>> callback){
        // The WXPayBean payload is handed to the callback as parsed; this class does not start any
        // payment itself.
        Call<BaseResponse<WXPayBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .wxPayVasFee(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*支付宝点签字典*/
    public void aliPayVasFee2(Map<String, ?> params, ResponseCallback<BaseResponse<AliPayBean>> callback){
        // Same as wxPayVasFee2, but it calls aliPayVasFee and returns an AliPayBean payload.
        Call<BaseResponse<AliPayBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .aliPayVasFee(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Reads a ShopRoleBean payload.
     */
    public void selectShopRoleList2(Map<String, ?> params, ResponseCallback<BaseResponse<ShopRoleBean>> callback) {
        Call<BaseResponse<ShopRoleBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopRoleList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Like checkPayPwd2 it returns a String result, but the two methods call different service
     * methods.
     */
    public void checkUserPayeePwdByUid2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .checkUserPayeePwdByUid(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Takes a HashMap of strings and returns a String result.
     */
    public void updateAgentRewardToMoney2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback){
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .updateAgentRewardToMoney(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Reads an AgentRewardBean payload.
     */
    public void selectAgentRewardInfo2(HashMap<String, String> params, ResponseCallback<BaseResponse<AgentRewardBean>> callback){
        Call<BaseResponse<AgentRewardBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectAgentRewardInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Returns ShopVasScoreBean. selectShopVasCashList2 below has the same call shape but returns
     * ShopVasCashBean.
     */
    public void selectShopVasScoreList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopVasScoreBean>> callback) {
        Call<BaseResponse<ShopVasScoreBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopVasScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    public void selectShopVasCashList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopVasCashBean>> callback) {
        Call<BaseResponse<ShopVasCashBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopVasCashList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * selectRecoUserList2, selectValidRecoUserList2, selectRecoShopList2 and
     * selectValidRecoShopList2 share one shape and differ only in the service method called and
     * the payload bean.
     */
    public void selectRecoUserList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopRecoUserBean>> callback){
        Call<BaseResponse<ShopRecoUserBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectRecoUserList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    public void selectValidRecoUserList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopValidRecoUserBean>> callback) {
        Call<BaseResponse<ShopValidRecoUserBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectValidRecoUserList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    public void selectRecoShopList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopRecoBusinessBean>> callback) {
        Call<BaseResponse<ShopRecoBusinessBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectRecoShopList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    public void selectValidRecoShopList2(HashMap<String, String> params, ResponseCallback<BaseResponse<ShopValidRecoBusinessBean>> callback) {
        Call<BaseResponse<ShopValidRecoBusinessBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectValidRecoShopList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Reads a BalanceDetailBean from an any-typed map.
     */
    public void selectShopBalanceList2(Map<String, ?> params, ResponseCallback<BaseResponse<BalanceDetailBean>> callback) {
        Call<BaseResponse<BalanceDetailBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopBalanceList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * A query whose payload type is String rather than a bean.
     */
    public void selectRewardInfo2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectRewardInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Any-typed map in, String payload out.
     */
    public void rewardBalance2(Map<String, ?> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .rewardBalance(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*代金券记录*/
    public void selectShopPayBillList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<VoucherRecordBean>>> callback) {
        // Returns a list of VoucherRecordBean, while selectShopPayBillDetails2 below returns one
        // VoucherDetailBean.
        Call<BaseResponse<List<VoucherRecordBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopPayBillList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*代金券记录明细*/
    public void selectShopPayBillDetails2(HashMap<String, String> params, ResponseCallback<BaseResponse<VoucherDetailBean>> callback) {
        Call<BaseResponse<VoucherDetailBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopPayBillDetails(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*赏消费者代金券*/
    public void rewardConsumerMoney2(HashMap<String, String> params, ResponseCallback<BaseResponse<String>> callback) {
        Call<BaseResponse<String>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .rewardConsumerMoney(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*余额转代金券记录*/
    public void selectConversionWaterList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<RecardToVoucherBean>>> callback) {
        // List of RecardToVoucherBean entries.
        Call<BaseResponse<List<RecardToVoucherBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectConversionWaterList(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*积分转代金券流水*/
    public void selectConversionScoreList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<ScoreToVoucherBean>>> callback) {
        // List of ScoreToVoucherBean entries.
        Call<BaseResponse<List<ScoreToVoucherBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectConversionScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*代金券流水（单笔数据）*/
    public void selectConversionWaterSingleList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<VoucherQRecordBean>>> callback) {
        // The payload is still declared as a List of VoucherQRecordBean.
        Call<BaseResponse<List<VoucherQRecordBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectConversionWaterSingleList(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*扫码支付获取商家信息*/
    public void selectPayShopInfo2(HashMap<String, String> params, ResponseCallback<BaseResponse<SweepShopInfoBean>> callback) {
        // Reads a SweepShopInfoBean payload.
        Call<BaseResponse<SweepShopInfoBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectPayShopInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*经营积分*/
    public void selectOperatingScoreList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<BusinessScoreBean>>> callback) {
        // The three score-list methods from here on all use BusinessScoreBean as the element type
        // and differ only in the service method called.
        Call<BaseResponse<List<BusinessScoreBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectOperatingScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }
    /*代金券积分*/
    public void selectVasScoreList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<BusinessScoreBean>>> callback) {
        Call<BaseResponse<List<BusinessScoreBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectVasScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*消费者积分*/
    public void selectConsumerScoreList2(HashMap<String, String> params, ResponseCallback<BaseResponse<List<BusinessScoreBean>>> callback) {
        Call<BaseResponse<List<BusinessScoreBean>>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectConsumerScoreList(new Gson().toJson(params));
        call.enqueue(callback);
    }

    //代金券缴费
    public void  payOffLineShop2(HashMap<String, String> params, ResponseCallback<BaseResponse<SweepPayBean>> callback) {
        // The three payOffLineShop variants take the same string map and differ only in service
        // method and payload: SweepPayBean here, then SweepWxPayBean and SweepAliPayBean in the
        // next two. The caller picks the variant whose bean it will read.
        Call<BaseResponse<SweepPayBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .payOffLineShop(new Gson().toJson(params));
        call.enqueue(callback);
    }

    //代金券缴费
    public void  payOffLineShopWx2(HashMap<String, String> params, ResponseCallback<BaseResponse<SweepWxPayBean>> callback) {
        Call<BaseResponse<SweepWxPayBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .payOffLineShopWx(new Gson().toJson(params));
        call.enqueue(callback);
    }

    //代金券缴费
    public void  payOffLineShopAli2(HashMap<String, String> params, ResponseCallback<BaseResponse<SweepAliPayBean>> callback) {
        Call<BaseResponse<SweepAliPayBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .payOffLineShopAli(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /*全部积分*/
    public void selectShopScoreInfo2(HashMap<String, String> params, ResponseCallback<BaseResponse<ScoreNewBean>> callback) {
        // Returns a single ScoreNewBean rather than a list.
        Call<BaseResponse<ScoreNewBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectShopScoreInfo(new Gson().toJson(params));
        call.enqueue(callback);
    }

    /**
     * Returns a PayPwdBean payload; as in the other Map<String, ?> methods, typed values keep
     * their JSON type.
     */
    public void selectIsPayPwdFlagByUid2(Map<String, ?> params, ResponseCallback<BaseResponse<PayPwdBean>> callback) {
        Call<BaseResponse<PayPwdBean>> call = RetrofitClient.getRetrofit().create(ApiService.class)
                .selectIsPayPwdFlagByUid(new Gson().toJson(params));
        call.enqueue(callback);
    }
}
