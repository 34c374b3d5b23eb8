/*
 * Extends the library activity tracker with a check for a live main screen and a sign-out step
 * that finishes the given activity.
 */
package com.test.yanxiu.common_base.utils;

import android.app.Activity;

import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;

public class ActivityManagerUtil extends YXActivityMangerUtil
{
    public static boolean hasMainActivity()
    {
        // activityList comes from the superclass; a null or empty list gives false.
        if (activityList != null && activityList.size() > 0)
        {
            for (Activity activity : activityList)
            {
                // Matches on simple class name only, so a class named MainActivity in any package
                // counts.
                if ("MainActivity".equals(activity.getClass().getSimpleName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void signOut(Activity activity)
    {
        //先清理个推设置
        clearGTPushSettings();
        //关闭当前Activity，回到上一个前台Activity
        activity.finish();
    }

    private static void clearGTPushSettings()
    {
    }
}
