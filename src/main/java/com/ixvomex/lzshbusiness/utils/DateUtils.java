package com.ixvomex.lzshbusiness.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now in milliseconds, as text.
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * "2020-01-02 03:04:05" with "yyyy-MM-dd HH:mm:ss" -> milliseconds as text.
     */
    public static String parseToTimestamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * seconds: epoch seconds as text. A null pattern means "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(String seconds, String pattern) {
        return formatTimestamp(Long.parseLong(seconds) * 1000, pattern);
    }

    /**
     * millis: epoch milliseconds. A null pattern means "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern != null ? pattern : DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }
}
