/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding uses the given view's window
 * token and ignores any exception.
 */
package com.test.yanxiu.common_base.utils.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    /*
     * 隐藏键盘
     */
    public static void closeInputMethod(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument checks whether any view is active in the input method,
            // not this particular view.
            boolean isOpen = imm.isActive();
            if (isOpen) {
                // HIDE_NOT_ALWAYS: a keyboard the user opened explicitly stays open.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    /*
     * 弹出键盘
     */
    public static void openInputMethod(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 passes no hint, and showSoftInput usually works only when the EditText has focus.
        inputMethodManager.showSoftInput(editText, 0);
    }
}
