/*
 * Reads the screen size in pixels and converts dp to pixels using the context's display metrics.
 */
package com.lanvonix.lib.yx_basic_library.util;

import android.content.Context;

/**
 * desc:屏幕尺寸工具
 */
public class YXScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // then 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
