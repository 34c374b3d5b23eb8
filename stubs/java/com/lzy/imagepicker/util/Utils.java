/*
 * Stand-in for lzy ImagePicker's Utils (com.lzy.imagepicker.util), which no registry serves: the
 * one member the app calls.
 */
package com.lzy.imagepicker.util;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }
}
