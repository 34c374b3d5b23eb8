/*
 * Turns server time strings and millisecond timestamps into Chinese display text. Replies get a
 * relative age, courses get a begin-end range, and messages get a today or yesterday label. String
 * inputs are expected as yyyy-MM-dd HH:mm:ss, and absolute output uses yyyy.MM.dd HH:mm.
 */
package com.test.yanxiu.common_base.utils;

import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil
{
    /**
     * @param newTimeStr  类型为yyyy-MM-dd HH:mm:ss
     */
    public static String getReplyTime(String newTimeStr)
    {
        String ret = newTimeStr;
        // Any parse or format failure is swallowed, and the raw input string is returned.
        try
        {
            long currentTime = System.currentTimeMillis();
            long newTime = YXDateFormatUtil.dateStringToTimeStamp(newTimeStr, "yyyy-MM-dd HH:mm:ss");
            // Age in whole seconds; a future time gives a negative value and skips every branch,
            // so the input is returned unchanged.
            long delTime = (currentTime - newTime) / 1000;
            if (delTime >= 0)
            {
                // Exactly 60 s still counts as just now. 3540 s gives "59分钟前", and 9000 s gives
                // 9000/3600 = 2 hours.
                if (delTime <= 60)
                {
                    ret = "刚刚";
                }
                else if (delTime < 3600)
                {
                    ret = (delTime / 60) + "分钟前";
                }
                else if (delTime < 24 * 3600)
                {
                    ret = (delTime / 3600) + "小时前";
                }
                else
                {
                    // Anything 24 hours or older is shown as an absolute date instead of an age.
                    ret = YXDateFormatUtil.translationBetweenTwoFormat(newTimeStr, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
                }
            }
        }
        catch (Exception e)
        {

        }
        return ret;
    }

    /**
     * @param beginTime  类型为yyyy-MM-dd HH:mm:ss
     */
    public static String getCourseTime(String beginTime, String endTime)
    {
        StringBuffer sb = new StringBuffer();
        // Each end is reformatted on its own and the two are joined with " - ".
        String beginTimeStr = YXDateFormatUtil.translationBetweenTwoFormat(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
        String endTimeStr = YXDateFormatUtil.translationBetweenTwoFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
        sb.append(beginTimeStr);
        sb.append(" - ");
        sb.append(endTimeStr);
        return sb.toString();
    }

    public static String getMessageTime(long createTime)
    {
        // ret starts as the full date and time; the date part may be swapped for a label below by
        // matching the text of targetStr.
        String ret = YXDateFormatUtil.timeStampToDate(createTime, "yyyy.MM.dd HH:mm");
        Date now = new Date();
        Date target = new Date(createTime);
        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String nowStr = dateFormatYMD.format(now);
        String targetStr = dateFormatYMD.format(target);

        // A timestamp on today's date, or any future one, becomes "今天 HH:mm".
        if (nowStr.equals(targetStr) || target.getTime() > now.getTime())
        {
            ret = ret.replace(targetStr, "今天");
        }
        else
        {
            Date nowZero = null;
            try
            {
                // Parsing the day-only string back gives midnight today in the default time zone.
                nowZero = dateFormatYMD.parse(nowStr);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            // This is the distance from today's midnight back to the target. Under one day means
            // yesterday, e.g. 23:00 yesterday is 1 hour before midnight and shows as "昨天 23:00".
            // Older messages keep the full date.
            long delTime = nowZero.getTime() - target.getTime();
            long oneDay = 24 * 3600 * 1000;
            if (delTime < oneDay)
            {
                ret = ret.replace(targetStr, "昨天");
            }
        }
        return ret;
    }
}
