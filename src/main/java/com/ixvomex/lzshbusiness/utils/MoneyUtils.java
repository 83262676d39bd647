package com.ixvomex.lzshbusiness.utils;

public class MoneyUtils {

    /**
     * Plain amount with two decimals ("12.34"): the result is also sent to the server.
     */
    public static String format(double money) {
        return CommonUtils.formatPriceTwoDecimals(money);
    }
}
