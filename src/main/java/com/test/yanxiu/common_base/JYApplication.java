/*
 * The Application keeps itself in a static field, sets up LitePal and copies the package's
 * versionName into Constants.versionName during onCreate. getInstance and getContext both return
 * that same object, so they give null until onCreate has run.
 */
package com.test.yanxiu.common_base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanvonix.lib.yx_basic_library.YXApplication;

import org.litepal.LitePal;

/**
 * 应用的Application
 */
public class JYApplication extends YXApplication {

    private static JYApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        try {
            Constants.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // own package is always present
        }
    }

    public static JYApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
