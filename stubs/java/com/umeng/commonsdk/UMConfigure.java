/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): remembers that init ran.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static boolean sInit;

    public static boolean getInitStatus() {
        return sInit;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInit = true;
    }
}
