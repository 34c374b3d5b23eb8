/*
 * Dialog base that holds one confirm/cancel listener, which subclasses call from their own button
 * handlers; the listener stays null until setOnClickListener is called.
 */
package com.lanvonix.lib.yx_basic_library.customize.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * desc:带确认/取消回调的Dialog基类
 */
public class CustomBaseDialog extends Dialog {

    protected CustomDialogOnClickListener mOnClickListener;

    public interface CustomDialogOnClickListener {
        void customDialogConfirm();

        void customDialogCancel();
    }

    public CustomBaseDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(CustomDialogOnClickListener listener) {
        mOnClickListener = listener;
    }
}
