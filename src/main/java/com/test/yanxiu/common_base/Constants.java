/*
 * Static fields shared across the app; JYApplication.onCreate fills versionName.
 */
package com.test.yanxiu.common_base;

public class Constants {
    /**
     * 升级检查的类型，UpdateUtil.Initialize时置为1
     */
    public static int UPDATA_TYPE;
    /**
     * 当前版本名，JYApplication启动时从包信息读取
     */
    public static String versionName;
}
