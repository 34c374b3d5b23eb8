/*
 * Thin static wrappers over KeyboardUtil that hide or show the soft keyboard. The Activity
 * overload hides it from the focused view, or from the window's decor view when nothing has focus.
 */
package com.test.yanxiu.common_base.utils.keyboard;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏，基于KeyboardUtil
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        KeyboardUtil.closeInputMethod(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        KeyboardUtil.closeInputMethod(view.getContext(), view);
    }

    public static void showSoftInput(EditText editText) {
        KeyboardUtil.openInputMethod(editText);
    }
}
