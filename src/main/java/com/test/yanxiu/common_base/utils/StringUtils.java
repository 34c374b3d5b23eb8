/*
 * String helpers for times and lists. One cuts a time string down to hours and minutes, and two
 * build "ago" labels for discussion timestamps. Another parses yyyy-MM-dd HH:mm:ss into epoch
 * milliseconds, and the last joins a list with a separator. Every time helper returns its input
 * unchanged when it cannot handle it.
 */
package com.test.yanxiu.common_base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StringUtils
{

    public static String getCourseTime(String str)
    {
        String result = str;
        try
        {
            // Only strings with at least two colons are cut, and the cut keeps up to two
            // characters after the first colon. "10:30:00" gives f=2, l=5, end=8, so
            // substring(0,5) = "10:30". A one-colon string like "10:30" stays as it is.
            if (!TextUtils.isEmpty(result) && result.contains(":"))
            {
                int end = result.length();
                int f = result.indexOf(":");
                int l = result.lastIndexOf(":");
                if (f != l)
                {
                    if (f + 2 < end)
                    {
                        result = result.substring(0, f + 3);
                    }
                    else if (f + 1 < end)
                    {
                        result = result.substring(0, f + 2);
                    }
                }

            }
        }
        catch (Exception e)
        {

        }
        return result;
    }

    /**
     * Same thresholds as DateFormatUtil.getReplyTime, but times 24 hours or older, future times
     * and unparseable input all come back as the original text.
     */
    public static String getDiscussTime(String time) {
        String result = time;
        try {
            long d1 = dateToStamp(time);
            long currentTime = System.currentTimeMillis();
            d1 = currentTime - d1;
            d1 = d1 / 1000;
            if (d1 >= 0) {
                if (d1 <= 60) {
                    result = "刚刚";
                } else if (d1 < 3600) {
                    result = (d1 / 60) + "分钟前";
                } else if (d1 < 24 * 3600) {
                    result = (d1 / 3600) + "小时前";
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Measures age against the caller's startTime instead of the clock. A time after startTime
     * shows as "刚刚" rather than being returned as is.
     */
    public static String getDiscussTime(String time, long startTime)
    {
        String result = time;
        try {
            long d1 = dateToStamp(time);
            long currentTime = startTime;
            d1 = currentTime - d1;
            d1 = d1 / 1000;
            if (d1 < 0) {
                result = "刚刚";
            } else if (d1 <= 60) {
                result = "刚刚";
            } else if (d1 < 3600) {
                result = (d1 / 60) + "分钟前";
            } else if (d1 < 24 * 3600) {
                result = (d1 / 3600) + "小时前";
            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Uses the default locale and time zone, and throws ParseException when the text does not
     * start with that pattern.
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    /**
     * Returns "" for null or empty input and puts the separator only between items, so [a,b,c]
     * with "," gives "a,b,c". A null element is appended as "null".
     */
    public static String listToString(List<String> data, String splitString) {
        String dataStr = "";
        if(null == data || data.isEmpty()) return dataStr;
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < data.size(); i++){
            sb.append(data.get(i));
            if(i < data.size() -1) sb.append(splitString);
        }
        return sb.toString();
    }
}
