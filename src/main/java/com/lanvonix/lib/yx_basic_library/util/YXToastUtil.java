/*
 * Shows short toasts through the application context from YXApplication, so callers need no
 * activity.
 */
package com.lanvonix.lib.yx_basic_library.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanvonix.lib.yx_basic_library.YXApplication;

/**
 * desc:Toast工具
 */
public class YXToastUtil {

    public static void showToast(String message) {
        // Null or empty text shows nothing, which also covers errors that carry no message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(YXApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(YXApplication.getContext().getString(resId));
    }
}
