/*
 * Converts between epoch milliseconds and date strings with a SimpleDateFormat built per call in
 * the Chinese locale, and chains the two conversions to reformat a string.
 */
package com.lanvonix.lib.yx_basic_library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * desc:时间格式转换工具
 */
public class YXDateFormatUtil {

    public static String timeStampToDate(long timeStamp, String pattern) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    public static long dateStringToTimeStamp(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /**
     * 无法按from解析时原样返回
     */
    public static String translationBetweenTwoFormat(String date, String from, String to) {
        try {
            return timeStampToDate(dateStringToTimeStamp(date, from), to);
        } catch (Exception e) {
            return date;
        }
    }
}
