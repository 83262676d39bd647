/*
 * Collects string constants used as keys and names for stored settings, plus a few fixed
 * configuration values; the class holds no state and has no methods. Each value is a compile-time
 * constant that referencing classes inline, so renaming one leaves anything stored under the old
 * text unreachable, and code compiled separately keeps the old text until it is rebuilt.
 */
package com.ixvomex.lzshbusiness.config;

public class PrefKeys {
    /**
     * The section name stands apart from the key names that follow, and keys sharing one store
     * must stay distinct.
     */
    public static final String CONFIG_SECTION = "config";
    public static final String IS_ONLY_READ_KEY = "IS_ONLY_READ";
    public static final String WEB_URL_KEY = "WEB_URL";

    //登录key
    public static final String TEL_KEY = "TEL";
    public static final String PWD_KEY = "PWD";
    public static final String TOKEN_KEY = "TOKEN";
    /**
     * TIME_KEY and PUSH_TIME_KEY are separate keys, so the two time values never overwrite each
     * other.
     */
    public static final String TIME_KEY = "TIME";
    public static final String USER_ID_KEY = "USER_ID";

    /**
     * SHOP_ID and USER_ID are separate keys, so storing one leaves the other untouched.
     */
    public static final String SHOP_ID_KEY = "SHOP_ID";

    public static final String PREF_NAME_KEY = "SharePreference_Name";
    public static final String HTTP_CACHE_KEY = "httpCache";

    //商户信息
    public static final String SHOP_INFO_KEY = "SP_SHOP_INFO";
    /**
     * 店铺名称
     */
    public static final String SHOP_NAME_KEY = "SHOP_NAME";
    /**
     * 店铺地址
     */
    public static final String SHOP_ADDR_KEY = "SHOP_ADDR";
    /**
     * 店铺联系人
     */
    public static final String SHOP_LINK_MAN_KEY = "SHOP_LINK_MAN";
    /**
     * 店铺联系电话
     */
    public static final String SHOP_LINK_MAN_NUM_KEY = "SHOP_LINK_MAN_NUM";
    /**
     * 姓名
     */
    public static final String NAME_KEY = "NAME";
    /**
     * 身份证
     */
    public static final String ID_CARD_KEY = "ID_CARD";
    /**
     * 确认电话
     */
    public static final String CONFIRM_TEL_KEY = "CONFIRM_TEL";
    /**
     * 设备编码KEY
     */
    public static final String COMPANY_CODE_KEY = "COMPANY_CODE";
    /**
     * 是否使用百度语音key
     */
    public static final String IS_CHECK_BAIDU_TTS_KEY = "IS_CHECK_BAIDU_TTS";
    /**
     * 是否自动打印小票key
     */
    public static final String IS_ORDER_PRINT_KEY = "IS_ORDER_PRINT";
    /**
     * 存储提现余额key
     */
    public static final String TX_KEY = "TX";
    /**
     * 存储TTSkey
     */
    public static final String TTS_KEY = "TTS";
    /**
     * TTS_KEY and TTS_TYPE_KEY have different values, so the two settings are stored separately.
     */
    public static final String TTS_TYPE_KEY = "TTS_TYPE";
    /**
     * 推送时间key
     */
    public static final String PUSH_TIME_KEY = "PUSH_TIME";

    //微信AppID
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    //加密key
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * 选择的蓝牙设备地址
     */
    public static final String BLUETOOTH_DEVICE_ADDRESS_KEY = "bluetooth_device_address";
}
