/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): the WeChat keys are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
