/*
 * Keeps the application object in a static field so code without a Context can get one; getContext
 * returns null until onCreate has run.
 */
package com.lanvonix.lib.yx_basic_library;

import android.app.Application;
import android.content.Context;

/**
 * desc:基础库的Application，保存全局Context
 */
public class YXApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
