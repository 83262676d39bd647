/*
 * Declares the HTTP endpoints that the merchant app calls on the lzshBusinessApi server, as a
 * Retrofit interface. Nearly every method is a form-encoded POST that sends one string field named
 * "data" and gets back a Call whose body is parsed into BaseResponse wrapping a bean, a list of
 * beans or a string. A few methods break this pattern: two multipart uploads, a file download that
 * returns the raw ResponseBody, and one GET. Several paths are declared more than once with
 * different result types, so the method a caller picks decides how the same server reply is
 * parsed. Paths written with a leading slash resolve against the root of the base URL's host,
 * while those without one are appended to the base URL's path. For example, with a base path of
 * /api/, "lzshBusinessApi/order/yuYue" becomes /api/lzshBusinessApi/order/yuYue, but
 * "/lzshBusinessApi/pay/payVasFee" becomes /lzshBusinessApi/pay/payVasFee.
 */
package com.ixvomex.lzshbusiness.api;

import com.ixvomex.lzshbusiness.bean.AgentRewardBean;
import com.ixvomex.lzshbusiness.bean.AliPayBean;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.AppUpdateInfo;
import com.ixvomex.lzshbusiness.bean.BalanceDetailBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.BusinessScoreBean;
import com.ixvomex.lzshbusiness.bean.CategoryBean;
import com.ixvomex.lzshbusiness.bean.CommentBean;
import com.ixvomex.lzshbusiness.bean.ComminsionDetailBean;
import com.ixvomex.lzshbusiness.bean.CouponBean;
import com.ixvomex.lzshbusiness.bean.DailyBillBean;
import com.ixvomex.lzshbusiness.bean.DistributionBean;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean2;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.bean.GoodsSpecBean;
import com.ixvomex.lzshbusiness.bean.HistoryBillBean;
import com.ixvomex.lzshbusiness.bean.HomeShopInfo;
import com.ixvomex.lzshbusiness.bean.ImgInfoBean;
import com.ixvomex.lzshbusiness.bean.IncentiveBean;
import com.ixvomex.lzshbusiness.bean.MsgImgHeartBeatBean;
import com.ixvomex.lzshbusiness.bean.MsgInfoBean;
import com.ixvomex.lzshbusiness.bean.MyFragmentInfoBean;
import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;
import com.ixvomex.lzshbusiness.bean.OrderBean;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.bean.OrderDetailOnlineBean;
import com.ixvomex.lzshbusiness.bean.OrderDetailUnderlineBean;
import com.ixvomex.lzshbusiness.bean.PayPwdBean;
import com.ixvomex.lzshbusiness.bean.PushConfigBean;
import com.ixvomex.lzshbusiness.bean.QRCodeBean;
import com.ixvomex.lzshbusiness.bean.RecardToVoucherBean;
import com.ixvomex.lzshbusiness.bean.ScoreBean;
import com.ixvomex.lzshbusiness.bean.ScoreNewBean;
import com.ixvomex.lzshbusiness.bean.ScoreToVoucherBean;
import com.ixvomex.lzshbusiness.bean.ShareUrlBean;
import com.ixvomex.lzshbusiness.bean.ShopAuthInfo;
import com.ixvomex.lzshbusiness.bean.ShopCommision;
import com.ixvomex.lzshbusiness.bean.ShopInfoBean;
import com.ixvomex.lzshbusiness.bean.ShopPayInfoBean;
import com.ixvomex.lzshbusiness.bean.ShopRatingBean;
import com.ixvomex.lzshbusiness.bean.ShopRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopRoleBean;
import com.ixvomex.lzshbusiness.bean.ShopScoreBean;
import com.ixvomex.lzshbusiness.bean.ShopSwitchBean;
import com.ixvomex.lzshbusiness.bean.ShopType1;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopVasCashBean;
import com.ixvomex.lzshbusiness.bean.ShopVasScoreBean;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean;
import com.ixvomex.lzshbusiness.bean.StimulateRecordBean;
import com.ixvomex.lzshbusiness.bean.SweepAliPayBean;
import com.ixvomex.lzshbusiness.bean.SweepPayBean;
import com.ixvomex.lzshbusiness.bean.SweepShopInfoBean;
import com.ixvomex.lzshbusiness.bean.SweepWxPayBean;
import com.ixvomex.lzshbusiness.bean.UserBean;
import com.ixvomex.lzshbusiness.bean.VoucherDetailBean;
import com.ixvomex.lzshbusiness.bean.VoucherQRecordBean;
import com.ixvomex.lzshbusiness.bean.VoucherRecordBean;
import com.ixvomex.lzshbusiness.bean.WXPayBean;
import com.ixvomex.lzshbusiness.bean.WaitingProcessOrderBean;
import com.ixvomex.lzshbusiness.bean.WithdrawCashRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds an implementation of this interface at runtime. Each call to a method only
 * returns an unexecuted Call; nothing is sent until execute or enqueue runs it. A Call can run
 * only once, so a retry needs clone(). For the form methods, Retrofit URL-encodes the "data" value
 * and leaves the field out of the body when it is null. Every reply is passed through the
 * converters registered on the Retrofit instance, so the bean named in the return type must match
 * what the server sends at that path. Paths that appear twice, such as dingDanXiangQing,
 * payVasFee, payOffLineShop, getShopTableOrderListAll and settleAccounts, send the same request
 * and differ only in how the reply is read.
 */
public interface ApiService {
    /**
     * 用户登录
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/userLogin")
    Call<BaseResponse<UserBean>> login(@Field("data") String data);

    /**
     * 用户注册
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/userResgister")
    Call<BaseResponse<String>> register(@Field("data") String data);

    /**
     * 重置密码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/forgotPwd")
    Call<BaseResponse<String>> resetPwd(@Field("data") String data);


    /**
     * 发送短信验证码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/sendSmsIdentifyingCode")
    Call<BaseResponse<String>> getVerifyCode(@Field("data") String data);


    /**
     * 上传头像
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("lzshBusinessApi/shop/shangChuang")
    Call<BaseResponse> uploadUserHead(@Part MultipartBody.Part body);

    /***
     * 上传商家图片
     *
     * @param file
     * @param data
     * @return
     */
    @Multipart
    @POST("lzshBusinessApi/goods/uploadImg")
    Call<BaseResponse> uploadImg(@Part MultipartBody.Part file, @Part("data") HashMap<String, String> data);


    /***
     * 下载更新app
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/downLoad")
    Call<ResponseBody> downloadFile(@FieldMap Map<String, String> filename);

    @GET("lzshBusinessApi/stomp-websocket")
    Call<String> subscribe();

    /**
     * 店铺营业状态
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/getShopSwitch")
    Call<BaseResponse<ShopSwitchBean>> getShopSwitch(@Field("data") String data);

    /***
     *更新商铺状态
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateYingye")
    Call<BaseResponse<String>> updateShopStatus(@Field("data") String data);

    /**
     * 获取我的主页信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/SelectShopInfo")
    Call<BaseResponse<MyFragmentInfoBean>> selectShopInfo(@Field("data") String data);

    /**
     * 修改接单状态
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/shopIn")
    Call<BaseResponse<String>> busConfirm(@Field("data") String data);

    /**
     * 心跳包和进店铃声控制
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/msgImgHeartBeat")
    Call<BaseResponse<MsgImgHeartBeatBean>> msgImgHeartBeat(@Field("data") String data);

    /***
     *心跳包信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/getMsgInfo")
    Call<BaseResponse<List<MsgInfoBean>>> getMsgInfo(@Field("data") String data);

    /***
     *获取图片信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/getImgInfo")
    Call<BaseResponse<List<ImgInfoBean>>> getImgInfo(@Field("data") String data);

    /***
     *获取大小类目
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/fenlei")
    Call<BaseResponse<List<ShopType1>>> shopType(@Field("data") String data);

    /**
     * 获取当前商铺的二维码
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/createQRCode")
    Call<BaseResponse<QRCodeBean>> createQRCode(@Field("data") String data);

    /***
     *设置推荐码
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/tuiJianMa")
    Call<BaseResponse<String>> createRecommendCode(@Field("data") String data);

    /***
     *更新地址
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateAddr")
    Call<BaseResponse<String>> updateShopAddr(@Field("data") String data);

    /***
     *更新简介
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateJianJie")
    Call<BaseResponse<String>> updateIntroduce(@Field("data") String data);

    /**
     * 更新联系人信息
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateLianXiRen")
    Call<BaseResponse<String>> updateShopLinkman(@Field("data") String data);

    /**
     * 更新联系电话
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateMobile")
    Call<BaseResponse<String>> updateShopLinkNumber(@Field("data") String data);

    /***
     *更新营业时间
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateTime")
    Call<BaseResponse<String>> updateShopTime(@Field("data") String data);

    /***
     *获取数据字典配置
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/dataDic/getDataDic")
    Call<BaseResponse<List<PushConfigBean>>> getDataDic(@Field("data") String data);

    /***
     *  更新店铺开关设置
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateShopSwitch")
    Call<BaseResponse<String>> updateShopSwitch(@Field("data") String data);

    /***
     *获取商品分类列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/category/getShopCategoryInfo")
    Call<BaseResponse<List<CategoryBean>>> getShopCategoryInfo(@Field("data") String data);

    /***
     *编辑更新分类列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/category/updateShopCategory")
    Call<BaseResponse<String>> updateShopCategory(@Field("data") String data);

    /***
     *插入分类列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/category/insertShopCategory")
    Call<BaseResponse<String>> insertShopCategory(@Field("data") String data);

    /***
     *删除指定商品分类的id
     * @param data
     *
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/category/delShopCategoryById")
    Call<BaseResponse<String>> delShopCategoryById(@Field("data") String data);

    /**
     * 更新微信收款帐户
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/updateWxAccount")
    Call<BaseResponse<String>> updateWxPayeeAccount(@Field("data") String data);

    /***
     *获取商家信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/dianPuXinXi")
    Call<BaseResponse<ShopInfoBean>> getShopInfo(@Field("data") String data);

    /**
     * 获取激励记录
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/getStimulateRecord")
    Call<BaseResponse<List<StimulateRecordBean>>> getStimulateRecord(@Field("data") String data);

    /***
     * 查询订单
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/orderInfo")
    Call<BaseResponse<List<WaitingProcessOrderBean>>> getSearchOrder(@Field("data") String data);

    /***
     *查询历史账单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/meiTianShouRu")
    Call<BaseResponse<List<FinancialReconciliationBean2>>> getHistoryBill(@Field("data") String data);

    /***
     *查询全部账单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/quanPuZhangDan")
    Call<BaseResponse<List<HistoryBillBean>>> getAllHistoryBill(@Field("data") String data);

    /***
     *查询员工营业额
     * @param data
     * @return
     *
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/employeeBusiness")
    Call<BaseResponse<List<HistoryBillBean>>> employeeBusiness(@Field("data") String data);

    /***
     *查询今日订单数量
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/OrderNumber")
    Call<BaseResponse<HomeShopInfo>> getTodayOrderNumber(@Field("data") String data);

    /***
     *查询每日账单订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/dateOrderInfo")
    Call<BaseResponse<DailyBillBean>> getDailyBillAllOrder(@Field("data") String data);

    /***
     *获取商家审核失败原因
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/shiBaiYuanYin")
    Call<BaseResponse<String>> businessCheckFailReason(@Field("data") String data);

    /***
     *获取预约订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/yuYue")
    Call<BaseResponse<List<OrderBean>>> getApointmentOrder(@Field("data") String data);

    /***
     *催单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/cuiDan")
    Call<BaseResponse<List<OrderBean>>> getUrgeOrder(@Field("data") String data);

    /***
     * 更新订单状态
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/updateOrderStratus")
    Call<BaseResponse<String>> updateOrderStratus(@Field("data") String data);

    /***
     * 待收货状态
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/daiShouHuoStratus")
    Call<BaseResponse<String>> daiShouHuoStratus(@Field("data") String data);


    /***
     * 查询已完成订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/wanChengOrder")
    Call<BaseResponse<List<WaitingProcessOrderBean>>> getCompletedOrder(@Field("data") String data);

    /***
     *获取钱包余额
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/tiXianYuEr")
    Call<BaseResponse<FinancialReconciliationBean>> tiXianYuEr(@Field("data") String data);

    /**
     * 根据手机号更新设备信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/updateDeviceByMobile")
    Call<BaseResponse<String>> updateDeviceByMobile(@Field("data") String data);


    /***
     *获取商品列表
     * @param data
     *
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/getShopDetail")
    Call<BaseResponse<GoodsListBean>> getGoodsList(@Field("data") String data);

    /**
     * 查询订单详情
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/dingDanXiangQing")
    Call<BaseResponse<OrderDetailOnlineBean>> dateOrderInfo(@Field("data") String data);

    /***
     *查询订单详情（到店消费）
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/order/dingDanXiangQing")
    Call<BaseResponse<OrderDetailUnderlineBean>> dateOrderInfoUnderline(@Field("data") String data);

    /**
     * 添加商品订单
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/newAddGoodsOrder")
    Call<BaseResponse<String>> addGoodsOrder(@Field("data") String data);

    /***
     * 导入商品
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/insertGoods")
    Call<BaseResponse<String>> insertgoods(@Field("data") String data);

    /***
     * 更新商品
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/updateGoods")
    Call<BaseResponse<String>> updateGoods(@Field("data") String data);

    /***
     * 删除商品
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/delGoodsById")
    Call<BaseResponse<String>> delGoodsById(@Field("data") String data);


    /***
     *获取商品详情
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/selectGoodsDetails")
    Call<BaseResponse<GoodsSpecBean>> selectGoodsSpecCategoryById(@Field("data") String data);

    /***
     *插入商品规格属性
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/insertGoodsSpec")
    Call<BaseResponse<String>> insertGoodsSpec(@Field("data") String data);

    /***
     *删除指定的商品规格id
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/delGoodsSpecById")
    Call<BaseResponse<String>> delGoodsSpecById(@Field("data") String data);

    /***
     *更新商品规格信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/goods/updateGoodsSpec")
    Call<BaseResponse<String>> updateGoodsSpec(@Field("data") String data);

    /***
     *获取商家认证信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/getShopAuthInfoByShopId")
    Call<BaseResponse<ShopAuthInfo>> getShopAuthInfo(@Field("data") String data);

    /**
     * 查询商家收款信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/getUserPayeeInfoV2")
    Call<BaseResponse<ShopPayInfoBean>> getUserPayInfo(@Field("data") String data);

    /**
     * 校验支付密码
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/checkPayPwdApp")
    Call<BaseResponse<String>> checkPayPwd(@Field("data") String data);

    /**
     * 提现申请
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/withDrawApply")
    Call<BaseResponse<String>> withDrawApply(@Field("data") String data);

    /**
     * 删除收款帐户
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/delPayeeAccountInfo")
    Call<BaseResponse<String>> deletePayeeAccount(@Field("data") String data);

    /**
     * 设置微信收款帐户
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/setWxPayeeAccount")
    Call<BaseResponse<String>> setWxPayeeAccount(@Field("data") String data);

    /**
     * 设置收款帐户
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/setPayeeAccount")
    Call<BaseResponse<String>> setPayeeAccount(@Field("data") String data);

    /**
     * 设置微信收款帐户
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/setWechatPayeeAccount")
    Call<BaseResponse<String>> setWechatPayeeAccount(@Field("data") String data);

    /**
     * 设置提现密码
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/setWithdrawPwd")
    Call<BaseResponse<String>> setWithdrawPwd(@Field("data") String data);


    /**
     * 获取提现记录信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/getShopWithdrawInfo")
    Call<BaseResponse<List<WithdrawCashRecordBean>>> getShopWithdrawInfo(@Field("data") String data);

    /**
     * 通过uid判断是否设置了支付密码
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/transfer/selectIsPayPwdFlagByUid")
    Call<BaseResponse<PayPwdBean>> selectIsPayPwdFlagByUid(@Field("data") String data);

    /**
     * 验证商店的支付密码
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/transfer/checkUserPayeePwdByUid")
    Call<BaseResponse<String>> checkUserPayeePwdByUid(@Field("data") String data);



    /***
     * 查询新加菜子订单列表
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/selectShopTableNewSubOrderList")
    Call<BaseResponse<NewSubOrder1Bean>> selectShopTableNewSubOrderList(@Field("data") String data);

    /***
     *查询评论详情
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/comment/selectCommentDetails")
    Call<BaseResponse<List<CommentBean>>> selectCommentDetails(@Field("data") String data);

    /***
     *查询店铺评分
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/comment/selectGrade")
    Call<BaseResponse<ShopRatingBean>> selectGrade(@Field("data") String data);

    /***
     *商家回复评论
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/comment/insertShopReply")
    Call<BaseResponse<String>> insertShopReply(@Field("data") String data);

    /***
     *获取配送方式回显
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/selectTake_shop")
    Call<BaseResponse<DistributionBean>> selectTakeShop(@Field("data") String data);

    /***
     *配送方案修改
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateTake_out_shop")
    Call<BaseResponse<String>> updateTakeOutShop(@Field("data") String data);

    /***
     *配送开关修改
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateTake_out_switch")
    Call<BaseResponse<String>> updateTakeOutSwitch(@Field("data") String data);

    /***
     *  修改商家耗费时间
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateTake_time")
    Call<BaseResponse<String>> updateTakeTime(@Field("data") String data);

    /**
     * 拒绝订单（使用结账接口）
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/tableOrder/settleAccounts")
    Call<BaseResponse<String>> refuseOrder(@Field("data") String data);

    /**
     * 商品上下架 或 出售售罄状态
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateGoodsShelves")
    Call<BaseResponse<String>> updateGoodsShelves(@Field("data") String data);

    /**
     * 修改头像
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/updateTouXiang")
    Call<BaseResponse<String>> updateIcon(@Field("data") String data);

    /***
     *结账
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/settleAccounts")
    Call<BaseResponse<String>> settleAccounts(@Field("data") String data);

    /***
     *    查询app版本信息
     * @param data
     * @return
     */

    @FormUrlEncoded
    @POST("/lzshBusinessApi/Version/selectAppVersionInfo")
    Call<BaseResponse<AppUpdateInfo>> appUpdateInfo(@Field("data") String data);



    /**
     * 请求支付宝支付参数
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/pay/payVasFee")
    Call<BaseResponse<AliPayBean>> aliPayVasFee(@Field("data") String data);
    /**
     * 请求微信支付参数
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/pay/payVasFee")
    Call<BaseResponse<WXPayBean>> wxPayVasFee(@Field("data") String data);


    /**
     * 商家扫码支付（支付宝）
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/pay/payOffLineShop")
    Call<BaseResponse<SweepAliPayBean>> payOffLineShopAli(@Field("data") String data);

    /**
     * 商家扫码支付（微信）
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/pay/payOffLineShop")
    Call<BaseResponse<SweepWxPayBean>> payOffLineShopWx(@Field("data") String data);


    /**
     * 商家扫码支付
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/pay/payOffLineShop")
    Call<BaseResponse<SweepPayBean>> payOffLineShop(@Field("data") String data);

    /**
     * 查询商家扫码奖励信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectPayShopInfo")
    Call<BaseResponse<SweepShopInfoBean>> selectPayShopInfo(@Field("data") String data);

    /**
     * 查询商家积分
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopScore/getTodayScoreInfoListByDate")
    Call<BaseResponse<List<ScoreBean>>> getMyScoreList(@Field("data") String data);

    /**
     * 获取今日新订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/tableOrder/getShopTableOrderListAll")
    Call<BaseResponse<AllOrderBean>> getTodayNewOrder(@Field("data") String data);

    /**
     * 获取待处理订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/tableOrder/getShopProcessingTableOrderList")
    Call<BaseResponse<AllOrderBean>> getWaitingProcessOrder(@Field("data") String data);

    /**
     * 获取处理中订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/tableOrder/getShopTableOrderListAll")
    Call<BaseResponse<AllOrderBean>> getProcessingOrder(@Field("data") String data);

    /**
     *通知消息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/notify/getRedisNotify")
    Call<BaseResponse<String>> getRedisNotify(@Field("data") String data);

    /**
     * 查询订单详情
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/getShopTableOrderInfo")
    Call<BaseResponse<OrderDetailBean>> getShopTableOrderInfo(@Field("data") String data);

    /**
     * 更换桌号
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/changeTable")
    Call<BaseResponse<String>> changeTableNumber(@Field("data") String data);


    /**
     * 减少商品数量 和商品
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/lessenGoods")
    Call<BaseResponse<String>> lessenGoods(@Field("data") String data);


    /**
     * 取消订单
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/tableOrder/cancelOrder")
    Call<BaseResponse<String>> cancelOrder(@Field("data") String data);

    /**
     * 查询优惠券配置列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopCouponConfig/getShopCouponConfigList")
    Call<BaseResponse<List<CouponBean>>> getShopCouponConfigList(@Field("data") String data);

    /**
     * 修改优惠券是否开关
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopCouponConfig/updateIsOpen")
    Call<BaseResponse<String>> updateIsOpen(@Field("data") String data);

    /**
     * 保存优惠券（创建或编辑）
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopCouponConfig/saveShopCouponConfig")
    Call<BaseResponse<String>> saveShopCouponConfig(@Field("data") String data);

    /**
     * 查询商家绩效
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/getShopCommisionByShopId")
    Call<BaseResponse<ShopCommision>> getShopCommisionByShopId(@Field("data") String data);

    /**
     * 查看绩效过往记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/getComminsionDetail")
    Call<BaseResponse<List<ComminsionDetailBean>>> getComminsionDetail(@Field("data") String data);


    /**
     * 获取员工列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/getShopEmployeeListByShopId")
    Call<BaseResponse<List<StaffBean>>> getShopEmployeeListByShopId(@Field("data") String data);

    /**
     * 查询排班概要信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/getShopWorkScheduleListByShopId")
    Call<BaseResponse<List<StaffDutyListBean>>> getShopWorkScheduleListByShopId(@Field("data") String data);

    /**
     * 移除员工
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/deleteShopEmployee")
    Call<BaseResponse<String>> deleteShopEmployee(@Field("data") String data);

    /**
     * 查询商家职位信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/user/selectShopRoleList")
    Call<BaseResponse<ShopRoleBean>> selectShopRoleList(@Field("data") String data);

    /**
     * 添加编辑员工
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/saveShopEmployee")
    Call<BaseResponse<String>> saveShopEmployee(@Field("data") String data);

    /**
     * 保存选定日期排班信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/saveShopWorkSchedule")
    Call<BaseResponse<String>> saveShopWorkSchedule(@Field("data") String data);

    /**
     * 更新排班信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/updateShopWorkSchedule")
    Call<BaseResponse<String>> updateShopWorkSchedule(@Field("data") String data);

    /**
     * 删除排班信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shopEmployeeSchedule/deleteShopWorkSchedule")
    Call<BaseResponse<String>> deleteShopWorkSchedule(@Field("data") String data);

    /**
     * 查询扫码支付奖赏情况
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectRewardInfo")
    Call<BaseResponse<String>> selectRewardInfo(@Field("data") String data);

    /**
     * 扫码支付奖励转余额
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/RewardBalance")
    Call<BaseResponse<String>> rewardBalance(@Field("data") String data);

    /**
     * 转换余额
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/user/conversionBalance")
    Call<BaseResponse<String>> conversionBalance(@Field("data") String data);

    /**
     * 扫码支付奖励转成优惠券
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/RewardConsumerMoney")
    Call<BaseResponse<String>> rewardConsumerMoney(@Field("data") String data);

    /**
     * 扫码支付奖励提现
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/rewardToMoney")
    Call<BaseResponse<String>> rewardToMoney(@Field("data") String data);

    /**
     * 查询会员卡积分查询
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectShopScoreInfo")
    Call<BaseResponse<ScoreNewBean>> selectShopScoreInfo(@Field("data") String data);

    /**
     * 扫码支付转换成免费核销的记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectConversionWaterList")
    Call<BaseResponse<List<RecardToVoucherBean>>> selectConversionWaterList(@Field("data") String data);

    /**
     * 扫码支付转换记录明细
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectConversionWaterSingleList")
    Call<BaseResponse<List<VoucherQRecordBean>>> selectConversionWaterSingleList(@Field("data") String data);

    /**
     *  会员积分免费核销记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectConversionScoreList")
    Call<BaseResponse<List<ScoreToVoucherBean>>> selectConversionScoreList(@Field("data") String data);

    /**
     * 获取支付账单详情
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectShopPayBillDetails")
    Call<BaseResponse<VoucherDetailBean>> selectShopPayBillDetails(@Field("data") String data);

    /**
     * 查询商家金链码支付记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectShopPayBillList")
    Call<BaseResponse<List<VoucherRecordBean>>> selectShopPayBillList(@Field("data") String data);

    /**
     * 查询商家运营分数查询
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/selectBusinessIncentives")
    Call<BaseResponse<ShopScoreBean>> selectBusinessIncentives(@Field("data") String data);

    /**
     * 查询激励进度
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/shop/selectProgressBar")
    Call<BaseResponse<IncentiveBean>> selectProgressBar(@Field("data") String data);

    /**
     * 运营奖励未到账列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectOperatingScoreList")
    Call<BaseResponse<List<BusinessScoreBean>>> selectOperatingScoreList(@Field("data") String data);

    /**
     * 增值服务奖励列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectVasScoreList")
    Call<BaseResponse<List<BusinessScoreBean>>> selectVasScoreList(@Field("data") String data);

    /**
     * 商家运营积分转换至余额
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("lzshBusinessApi/transfer/shopOperatingRewardToMoney")
    Call<BaseResponse<String>> shopOperatingRewardToMoney(@Field("data") String data);

    /**
     * 查询消费积分列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/reward/selectConsumerScoreList")
    Call<BaseResponse<List<BusinessScoreBean>>> selectConsumerScoreList(@Field("data") String data);

    /**
     * 商家金链码推广
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/shopShare/shopShareAddr")
    Call<BaseResponse<ShareUrlBean>> shopShareAddr(@Field("data") String data);

    /**
     * 查询代理商交易流水
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectShopBalanceList")
    Call<BaseResponse<BalanceDetailBean>> selectShopBalanceList(@Field("data") String data);

    /**
     * 查看代理商推荐商家
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectRecoShopList")
    Call<BaseResponse<ShopRecoBusinessBean>> selectRecoShopList(@Field("data") String data);

    /**
     * 代理商转入余额
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/updateAgentRewardToMoney")
    Call<BaseResponse<String>> updateAgentRewardToMoney(@Field("data") String data);

    /**
     * 查询代理商奖励信息
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectAgentRewardInfo")
    Call<BaseResponse<AgentRewardBean>> selectAgentRewardInfo(@Field("data") String data);

    /**
     * 查询联合推广列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectRecoUserList")
    Call<BaseResponse<ShopRecoUserBean>> selectRecoUserList(@Field("data") String data);

    /**
     * 代理商会员运营奖励
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectShopVasScoreList")
    Call<BaseResponse<ShopVasScoreBean>> selectShopVasScoreList(@Field("data") String data);

    /**
     * 代理商会员运营现金奖励
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectShopVasCashList")
    Call<BaseResponse<ShopVasCashBean>> selectShopVasCashList(@Field("data") String data);

    /**
     * 查询有效推荐商家列表
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectValidRecoShopList")
    Call<BaseResponse<ShopValidRecoBusinessBean>> selectValidRecoShopList(@Field("data") String data);

    /**
     * 有效的推荐会员
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("/lzshBusinessApi/agentreward/selectValidRecoUserList")
    Call<BaseResponse<ShopValidRecoUserBean>> selectValidRecoUserList(@Field("data") String data);

}
