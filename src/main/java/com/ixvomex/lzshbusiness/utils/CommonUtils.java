/*
 * Small shared helpers: price text rounded half-up to two or four decimals, the application's
 * display metrics, and a check for an 11-digit number starting with 1.
 */
package com.ixvomex.lzshbusiness.utils;

import android.util.DisplayMetrics;

import com.ixvomex.lzshbusiness.application.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils {

    /**
     * 12.5 -> "12.50", no grouping.
     */
    public static String formatPriceTwoDecimals(double price) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 becomes 2.68 rather than the
        // 2.67 the binary double holds, and toPlainString avoids exponent forms such as 1E+3.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPriceFourDecimals(double price) {
        return BigDecimal.valueOf(price).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    public static DisplayMetrics getScreenMetrics() {
        return MyApplication.getInstance().getResources().getDisplayMetrics();
    }

    /**
     * 11 digits starting with 1 (mainland mobile numbers).
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "+8613800000000" fails, and null gives false.
        return phone != null && phone.matches("1\\d{10}");
    }
}
