/*
 * Wraps android.util.Log; String.valueOf turns a null message into the text "null" instead of
 * passing null to Log.
 */
package com.lanvonix.lib.yx_basic_library.util.logger;

import android.util.Log;

/**
 * desc:日志工具
 */
public class YXLogger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
