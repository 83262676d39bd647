/*
 * Collects the server base addresses and the relative endpoint paths the business app calls, as
 * static string fields. A request address is a base plus a path. API_BASE_URL ends with a slash
 * and most paths start without one, so the two join by plain concatenation. A few paths, such as
 * those under agentreward, reward and tableOrder, begin with a slash instead, so the two forms are
 * not interchangeable when joining. baseUrl, CUSTOM_BASE_URL and BASE_URL are mutable statics
 * shared by the whole process; every other field is a constant.
 */
package com.ixvomex.lzshbusiness.api2;

/**
 * Every final field here is a static String with a literal or constant initializer, so Java treats
 * it as a compile-time constant and copies its value into each class that reads it; changing one
 * therefore needs those callers recompiled. The three non-final fields are not constants and are
 * read at each access, so a runtime assignment is seen by all later readers. No instance state
 * exists, so nothing needs constructing before use. TABLE_ORDER_SETTLE_PATH and
 * SETTLE_ACCOUNTS_PATH hold the same endpoint, one with a leading slash and one without, so
 * editing either leaves the other unchanged.
 */
public class ApiUrls {
    /**
     * Non-final: it starts empty and can be reassigned at runtime, unlike the
     * constants below.
     */
    public static String baseUrl = "";

    //以 / 结尾，拼接接口路径时不要再加 /
    public static final String API_BASE_URL = "https://www.merchant-platform.example/";

    /**
     * Because it is final and initialized from another constant, this is itself a compile-time
     * constant equal to API_BASE_URL. It is fixed when the class is compiled and does not follow
     * later assignments to baseUrl, CUSTOM_BASE_URL or BASE_URL, so code that must track a base
     * switched at runtime should read one of those instead.
     */
    public static final String SERVER_BASE_URL = API_BASE_URL;

    //图片等地址的前缀，RetrofitClient 按实际使用的 base 设置
    public static String CUSTOM_BASE_URL = API_BASE_URL;
    /**
     * Not final, so it can be reassigned while the app runs, and every reader sees the last
     * assigned value. It starts equal to API_BASE_URL but is a separate field from CUSTOM_BASE_URL
     * and baseUrl. Assigning one of the three leaves the other two as they were, and baseUrl
     * starts empty rather than with this address.
     */
    public static String BASE_URL = API_BASE_URL;

    //商家注册页面
    public static final String SHOP_REGISTER_URL = "https://www.merchant-platform.example/web/shopRegister.html";
    //注册
    public static final String USER_REGISTER_PATH = "lzshBusinessApi/user/userResgister";
    //登录
    public static final String USER_LOGIN_PATH = "lzshBusinessApi/user/userLogin";
    //忘记密码
    public static final String FORGOT_PASSWORD_PATH = "lzshBusinessApi/user/forgotPwd";
    //商家上传App获取店铺信息
    public static final String SHOP_UPLOAD_PATH = "lzshBusinessApi/shop/shangChuang";
    //店铺分类接口
    public static final String SHOP_CATEGORY_PATH = "lzshBusinessApi/shop/fenlei";
    //获取验证码
    public static final String SEND_SMS_CODE_PATH = "lzshBusinessApi/user/sendSmsIdentifyingCode";
    //商家注册接口
    public static final String SHOP_IN_PATH = "lzshBusinessApi/shop/shopIn";


    //订单数量
    public static final String ORDER_NUMBER_PATH = "lzshBusinessApi/order/OrderNumber";

    //提现申请
    public static final String WITHDRAW_APPLY_PATH = "lzshBusinessApi/transfer/withDrawApply";


    //客户催单
    public static final String ORDER_REMINDER_PATH = "lzshBusinessApi/order/cuiDan";


    //预约
    public static final String ORDER_RESERVATION_PATH = "lzshBusinessApi/order/yuYue";
    //进行中的桌台订单列表
    public static final String PROCESSING_TABLE_ORDERS_PATH = "/lzshBusinessApi/tableOrder/getShopProcessingTableOrderList";

    //修改订单状态
    public static final String UPDATE_ORDER_STATUS_PATH = "lzshBusinessApi/order/updateOrderStratus";

    //全部桌台订单
    public static final String ALL_TABLE_ORDERS_PATH = "/lzshBusinessApi/tableOrder/getShopTableOrderListAll";

    //订单完成
    public static final String COMPLETE_ORDER_PATH = "lzshBusinessApi/order/wanChengOrder";

    //订单待收货
    public static final String AWAITING_RECEIPT_PATH = "lzshBusinessApi/order/daiShouHuoStratus";


    //商家二维码生成
    public static final String CREATE_QR_CODE_PATH = "lzshBusinessApi/shop/createQRCode";


    //提现余额

    public static final String WITHDRAW_BALANCE_PATH = "lzshBusinessApi/order/tiXianYuEr";
    //商家收款账户信息
    public static final String PAYEE_INFO_PATH = "lzshBusinessApi/transfer/getUserPayeeInfoV2";
    //商家资质认证信息
    public static final String SHOP_AUTH_INFO_PATH = "lzshBusinessApi/transfer/getShopAuthInfoByShopId";
    //每天收入
    public static final String DAILY_INCOME_PATH = "lzshBusinessApi/order/meiTianShouRu";
    //提现密码设置
    public static final String SET_WITHDRAW_PASSWORD_PATH = "lzshBusinessApi/transfer/setWithdrawPwd";

    //按日期查询订单信息
    public static final String DATE_ORDER_INFO_PATH = "lzshBusinessApi/order/dateOrderInfo";


    //设置收款账户
    public static final String SET_PAYEE_ACCOUNT_PATH = "lzshBusinessApi/transfer/setPayeeAccount";

    //删除绑定
    public static final String DELETE_PAYEE_ACCOUNT_PATH = "lzshBusinessApi/transfer/delPayeeAccountInfo";

    //订单信息查询
    public static final String ORDER_INFO_PATH = "lzshBusinessApi/order/orderInfo";

    //桌台订单结账
    public static final String TABLE_ORDER_SETTLE_PATH = "/lzshBusinessApi/tableOrder/settleAccounts";

    //下载地址
    public static final String DOWNLOAD_PATH = "lzshBusinessApi/downLoad";

    //订单详情查询
    public static final String ORDER_DETAIL_PATH = "lzshBusinessApi/order/dingDanXiangQing";

    //更新营业信息
    public static final String UPDATE_BUSINESS_INFO_PATH = "lzshBusinessApi/shop/updateYingye";

    //更新营业时间
    public static final String UPDATE_BUSINESS_TIME_PATH = "lzshBusinessApi/shop/updateTime";

    //更新店铺简介
    public static final String UPDATE_INTRODUCTION_PATH = "lzshBusinessApi/shop/updateJianJie";

    //更新联系人
    public static final String UPDATE_CONTACT_PATH = "lzshBusinessApi/shop/updateLianXiRen";

    //更新电话
    public static final String UPDATE_MOBILE_PATH = "lzshBusinessApi/shop/updateMobile";

    //更新地址
    public static final String UPDATE_ADDRESS_PATH = "lzshBusinessApi/shop/updateAddr";

    //查询店铺信息
    public static final String SHOP_INFO_PATH = "lzshBusinessApi/shop/SelectShopInfo";

    //修改店铺头像
    public static final String UPDATE_AVATAR_PATH = "lzshBusinessApi/shop/updateTouXiang";

    //店铺信息
    public static final String SHOP_DETAILS_INFO_PATH = "lzshBusinessApi/shop/dianPuXinXi";

    //商家认证失败原因
    public static final String AUTH_FAILURE_REASON_PATH = "lzshBusinessApi/shop/shiBaiYuanYin";

    //商家推荐码判断
    public static final String REFERRAL_CODE_PATH = "lzshBusinessApi/shop/tuiJianMa";

    //按店铺查询佣金
    public static final String SHOP_COMMISSION_PATH = "lzshBusinessApi/user/getShopCommisionByShopId";

    //余额转换
    public static final String CONVERSION_BALANCE_PATH = "lzshBusinessApi/user/conversionBalance";

    //佣金明细
    public static final String COMMISSION_DETAIL_PATH = "lzshBusinessApi/user/getComminsionDetail";

    //按手机号更新设备
    public static final String UPDATE_DEVICE_PATH = "lzshBusinessApi/user/updateDeviceByMobile";

    //商家提现信息
    public static final String SHOP_WITHDRAW_INFO_PATH = "lzshBusinessApi/transfer/getShopWithdrawInfo";

    //获取数据字典
    public static final String DATA_DICTIONARY_PATH = "lzshBusinessApi/dataDic/getDataDic";

    //全部账单
    public static final String ALL_BILLS_PATH = "lzshBusinessApi/order/quanPuZhangDan";

    //修改外卖订餐开关
    public static final String TAKEOUT_SWITCH_PATH = "lzshBusinessApi/shop/updateTake_out_switch";

    //更新外卖店铺
    public static final String UPDATE_TAKEOUT_SHOP_PATH = "lzshBusinessApi/shop/updateTake_out_shop";

    //更新外卖时间
    public static final String UPDATE_TAKEOUT_TIME_PATH = "lzshBusinessApi/shop/updateTake_time";

    //查询外卖店铺
    public static final String TAKEOUT_SHOP_PATH = "lzshBusinessApi/shop/selectTake_shop";

    //今日运营分数获取
    public static final String TODAY_SCORE_PATH = "lzshBusinessApi/shopScore/getTodayScoreInfoListByDate";

    //查询每日运营激励数据
    public static final String BUSINESS_INCENTIVES_PATH = "lzshBusinessApi/shop/selectBusinessIncentives";

    //将运营奖励转为金额
    public static final String OPERATING_REWARD_TO_MONEY_PATH = "lzshBusinessApi/transfer/shopOperatingRewardToMoney";

    //将奖励转为金额
    public static final String REWARD_TO_MONEY_PATH = "lzshBusinessApi/transfer/rewardToMoney";

    //激励进度条
    public static final String PROGRESS_BAR_PATH = "lzshBusinessApi/shop/selectProgressBar";

    //激励记录
    public static final String STIMULATE_RECORD_PATH = "lzshBusinessApi/shop/getStimulateRecord";


    //WebSocket
    public static final String WEBSOCKET_PATH = "lzshBusinessApi/stomp-websocket";
    //桌台订单信息
    public static final String TABLE_ORDER_INFO_PATH = "lzshBusinessApi/tableOrder/getShopTableOrderInfo";
    //换桌
    public static final String CHANGE_TABLE_PATH = "lzshBusinessApi/tableOrder/changeTable";
    //取消订单
    public static final String CANCEL_ORDER_PATH = "lzshBusinessApi/tableOrder/cancelOrder";
    //结账
    public static final String SETTLE_ACCOUNTS_PATH = "lzshBusinessApi/tableOrder/settleAccounts";
    //减餐
    public static final String LESSEN_GOODS_PATH = "lzshBusinessApi/tableOrder/lessenGoods";
    //桌台新增子订单列表
    public static final String NEW_SUB_ORDERS_PATH = "lzshBusinessApi/tableOrder/selectShopTableNewSubOrderList";
    //获取通知
    public static final String REDIS_NOTIFY_PATH = "lzshBusinessApi/notify/getRedisNotify";

    //员工与排班
    public static final String WORK_SCHEDULE_LIST_PATH = "lzshBusinessApi/shopEmployeeSchedule/getShopWorkScheduleListByShopId";
    /**
     * All employee and schedule paths share the lzshBusinessApi/shopEmployeeSchedule/ segment and
     * carry no leading slash. API_BASE_URL + path therefore puts exactly one slash before
     * lzshBusinessApi, and moving this service means editing all six constants.
     */
    public static final String EMPLOYEE_LIST_PATH = "lzshBusinessApi/shopEmployeeSchedule/getShopEmployeeListByShopId";
    /**
     * Employees have one save endpoint and no separate update one, unlike schedules, which have
     * distinct save and update paths.
     */
    public static final String SAVE_EMPLOYEE_PATH = "lzshBusinessApi/shopEmployeeSchedule/saveShopEmployee";
    /**
     * Deleting an employee and deleting a schedule go to different endpoints in the same segment,
     * so use this one only for employees.
     */
    public static final String DELETE_EMPLOYEE_PATH = "lzshBusinessApi/shopEmployeeSchedule/deleteShopEmployee";
    /**
     * The counterpart of UPDATE_WORK_SCHEDULE_PATH. Schedules separate saving from updating, so
     * the caller picks the endpoint by which of the two it is doing.
     */
    public static final String SAVE_WORK_SCHEDULE_PATH = "lzshBusinessApi/shopEmployeeSchedule/saveShopWorkSchedule";
    /**
     * The schedule-side counterpart of DELETE_EMPLOYEE_PATH.
     */
    public static final String DELETE_WORK_SCHEDULE_PATH = "lzshBusinessApi/shopEmployeeSchedule/deleteShopWorkSchedule";
    /**
     * Pairs with SAVE_WORK_SCHEDULE_PATH; both resolve against the same base with no leading
     * slash.
     */
    public static final String UPDATE_WORK_SCHEDULE_PATH = "lzshBusinessApi/shopEmployeeSchedule/updateShopWorkSchedule";


    //店铺详情
    public static final String SHOP_DETAIL_PATH = "lzshBusinessApi/goods/getShopDetail";

    //加菜
    public static final String ADD_GOODS_ORDER_PATH = "lzshBusinessApi/tableOrder/newAddGoodsOrder";

    //员工商家
    public static final String EMPLOYEE_BUSINESS_PATH = "lzshBusinessApi/order/employeeBusiness";

    //上下架状态
    public static final String GOODS_SHELVES_PATH = "lzshBusinessApi/shop/updateGoodsShelves";

    //密码验证
    public static final String CHECK_PAY_PASSWORD_PATH = "lzshBusinessApi/transfer/checkPayPwdApp";

    //团购&折扣
    public static final String SAVE_COUPON_CONFIG_PATH = "lzshBusinessApi/shopCouponConfig/saveShopCouponConfig"; //新增修改团购折扣活动
    /**
     * Shares the lzshBusinessApi/shopCouponConfig/ segment with SAVE_COUPON_CONFIG_PATH and, like
     * it, has no leading slash.
     */
    public static final String COUPON_CONFIG_LIST_PATH = "lzshBusinessApi/shopCouponConfig/getShopCouponConfigList";//获取活动列表
    /**
     * A separate endpoint in the same segment, so changing only the on/off state does not go
     * through the save path.
     */
    public static final String COUPON_IS_OPEN_PATH = "lzshBusinessApi/shopCouponConfig/updateIsOpen";//修改活动开关状态

    //获取开关状态
    public static final String SHOP_SWITCH_PATH = "lzshBusinessApi/shop/getShopSwitch";

    //新增修改开关状态
    public static final String UPDATE_SHOP_SWITCH_PATH = "lzshBusinessApi/shop/updateShopSwitch";

    //消息和图片心跳
    public static final String MSG_IMG_HEARTBEAT_PATH = "lzshBusinessApi/shop/msgImgHeartBeat";

    //获取图片信息
    public static final String IMG_INFO_PATH = "lzshBusinessApi/shop/getImgInfo";

    //获取消息列表
    public static final String MSG_INFO_PATH = "lzshBusinessApi/shop/getMsgInfo";

    //新增商家分类
    public static final String INSERT_CATEGORY_PATH = "lzshBusinessApi/category/insertShopCategory";

    //删除商家分类
    public static final String DELETE_CATEGORY_PATH = "lzshBusinessApi/category/delShopCategoryById";

    //修改商家分类
    public static final String UPDATE_CATEGORY_PATH = "lzshBusinessApi/category/updateShopCategory";

    //上传商品的图片
    public static final String UPLOAD_GOODS_IMAGE_PATH = "lzshBusinessApi/goods/uploadImg";

    //获取店铺分类
    public static final String CATEGORY_INFO_PATH = "lzshBusinessApi/category/getShopCategoryInfo";

    //新增商品
    public static final String INSERT_GOODS_PATH = "lzshBusinessApi/goods/insertGoods";

    //删除商品
    public static final String DELETE_GOODS_PATH = "lzshBusinessApi/goods/delGoodsById";

    //修改商品
    public static final String UPDATE_GOODS_PATH = "lzshBusinessApi/goods/updateGoods";

    //添加商品规格
    public static final String INSERT_GOODS_SPEC_PATH = "lzshBusinessApi/goods/insertGoodsSpec";

    //查询商品详情
    public static final String GOODS_DETAILS_PATH = "lzshBusinessApi/goods/selectGoodsDetails";

    //删除商品规格
    public static final String DELETE_GOODS_SPEC_PATH = "lzshBusinessApi/goods/delGoodsSpecById";

    //修改商品规格
    public static final String UPDATE_GOODS_SPEC_PATH = "lzshBusinessApi/goods/updateGoodsSpec";

    //查询评分
    public static final String SELECT_GRADE_PATH = "lzshBusinessApi/comment/selectGrade";

    //查询评论详情
    public static final String COMMENT_DETAILS_PATH = "lzshBusinessApi/comment/selectCommentDetails";

    //给商品评论回复
    public static final String SHOP_REPLY_PATH = "lzshBusinessApi/comment/insertShopReply";

//商家版本号
    public static final String APP_VERSION_PATH = "/lzshBusinessApi/Version/selectAppVersionInfo";

    //店铺分享地址
    public static final String SHOP_SHARE_ADDR_PATH = "/lzshBusinessApi/shopShare/shopShareAddr";

    //商家 微信
    public static final String WECHAT_PAYEE_ACCOUNT_PATH = "lzshBusinessApi/transfer/setWechatPayeeAccount";

    //设置收款账户
    public static final String WX_PAYEE_ACCOUNT_PATH = "lzshBusinessApi/transfer/setWxPayeeAccount";

    //更新微信账户
    public static final String UPDATE_WX_ACCOUNT_PATH = "lzshBusinessApi/transfer/updateWxAccount";

    //支付增值服务费
    public static final String PAY_VAS_FEE_PATH = "/lzshBusinessApi/pay/payVasFee";

    //查询店铺角色列表
    public static final String SHOP_ROLE_LIST_PATH = "/lzshBusinessApi/user/selectShopRoleList";

    //判断员工是否存在提现密码
    public static final String CHECK_PAYEE_PASSWORD_PATH = "/lzshBusinessApi/transfer/checkUserPayeePwdByUid";

    //代理奖励转为金额
    public static final String AGENT_REWARD_TO_MONEY_PATH ="/lzshBusinessApi/agentreward/updateAgentRewardToMoney";

    //查询代理奖励信息
    public static final String AGENT_REWARD_INFO_PATH ="/lzshBusinessApi/agentreward/selectAgentRewardInfo";

    //店铺增值服务积分列表
    public static final String SHOP_VAS_SCORE_LIST_PATH ="/lzshBusinessApi/agentreward/selectShopVasScoreList";

    //店铺增值服务现金列表
    public static final String SHOP_VAS_CASH_LIST_PATH ="/lzshBusinessApi/agentreward/selectShopVasCashList";

    //推荐用户列表
    public static final String RECO_USER_LIST_PATH ="/lzshBusinessApi/agentreward/selectRecoUserList";

    //有效推荐用户列表
    public static final String VALID_RECO_USER_LIST_PATH = "/lzshBusinessApi/agentreward/selectValidRecoUserList";

    //推荐商家列表
    public static final String RECO_SHOP_LIST_PATH ="/lzshBusinessApi/agentreward/selectRecoShopList";

    //有效推荐商家列表
    public static final String VALID_RECO_SHOP_LIST_PATH ="/lzshBusinessApi/agentreward/selectValidRecoShopList";

    //店铺余额明细
    public static final String SHOP_BALANCE_LIST_PATH ="/lzshBusinessApi/agentreward/selectShopBalanceList";

    //奖励信息
    public static final String REWARD_INFO_PATH ="/lzshBusinessApi/reward/selectRewardInfo";

    //奖励余额
    public static final String REWARD_BALANCE_PATH ="/lzshBusinessApi/reward/RewardBalance";

    //店铺支付账单列表
    public static final String SHOP_PAY_BILL_LIST_PATH ="/lzshBusinessApi/reward/selectShopPayBillList";

    //店铺支付账单详情
    public static final String SHOP_PAY_BILL_DETAILS_PATH ="/lzshBusinessApi/reward/selectShopPayBillDetails";

    //奖励转入消费金额
    public static final String REWARD_CONSUMER_MONEY_PATH ="/lzshBusinessApi/reward/RewardConsumerMoney";

    //转换流水列表
    public static final String CONVERSION_WATER_LIST_PATH ="/lzshBusinessApi/reward/selectConversionWaterList";

    //转换积分列表
    public static final String CONVERSION_SCORE_LIST_PATH ="/lzshBusinessApi/reward/selectConversionScoreList";
    //单笔转换流水列表
    public static final String CONVERSION_WATER_SINGLE_LIST_PATH ="/lzshBusinessApi/reward/selectConversionWaterSingleList";

    //支付商家信息
    public static final String PAY_SHOP_INFO_PATH ="/lzshBusinessApi/reward/selectPayShopInfo";

    //运营积分列表
    public static final String OPERATING_SCORE_LIST_PATH ="/lzshBusinessApi/reward/selectOperatingScoreList";

    //增值服务积分列表
    public static final String VAS_SCORE_LIST_PATH ="/lzshBusinessApi/reward/selectVasScoreList";

    //消费积分列表
    public static final String CONSUMER_SCORE_LIST_PATH ="/lzshBusinessApi/reward/selectConsumerScoreList";

    //付款给商家
    public static final String PAY_OFFLINE_SHOP_PATH ="/lzshBusinessApi/pay/payOffLineShop";

    //查询商家积分信息
    public static final String SHOP_SCORE_INFO_PATH ="/lzshBusinessApi/reward/selectShopScoreInfo";

    //查询是否已设置支付密码
    public static final String PAY_PASSWORD_FLAG_PATH ="/lzshBusinessApi/transfer/selectIsPayPwdFlagByUid";
}
