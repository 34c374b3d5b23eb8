/*
 * Looks up one manifest meta-data entry of the running app and returns it as a string.
 */
package com.lanvonix.lib.yx_basic_library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * desc:系统信息工具
 */
public class YXSystemUtil {

    /**
     * 读取Application的meta-data，没有时为null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values that are not strings go through String.valueOf, so an integer 10 comes back
            // as "10"; a missing key or a missing meta-data block gives null.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package is always present
        }
        return null;
    }
}
