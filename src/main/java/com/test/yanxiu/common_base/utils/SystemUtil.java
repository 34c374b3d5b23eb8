/*
 * Adds two lookups to the library system utility: the device brand as one token, and a process
 * name found by pid among the running app processes.
 */
package com.test.yanxiu.common_base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.lanvonix.lib.yx_basic_library.util.YXSystemUtil;

import java.util.List;

public class SystemUtil extends YXSystemUtil
{
    public static String getBrandName()
    {
        String brand = Build.BRAND;
        // Spaces become underscores so the brand forms one token; a null or empty brand gives "".
        return brand != null && brand.length() > 0 ? brand.replace(" ", "_") : "";
    }

    /**
     * get the process name
     */
    public static String getProcessName(Context context, int pid)
    {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List <ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and then so does this method; it also returns
        // null when no entry has the pid.
        if (l == null)
        {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : l)
        {
            // Stops at the first entry whose pid matches.
            if (info.pid == pid)
            {
                processName = info.processName;
                break;
            }
        }

        return processName;
    }
}
