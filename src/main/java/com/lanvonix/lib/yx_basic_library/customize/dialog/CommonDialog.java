/*
 * A yes/no dialog without a title, built from the common_dialog layout. The setters replace the
 * content text and the button texts. Either button closes the dialog and then reports to the
 * listener inherited from CustomBaseDialog.
 */
package com.lanvonix.lib.yx_basic_library.customize.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvonix.lib.yx_basic_library.R;

/**
 * desc:通用提示框：一段内容，取消和确认两个按钮，点击后关闭并回调
 */
public class CommonDialog extends CustomBaseDialog implements View.OnClickListener {

    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android does not allow window features to be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_confirm = findViewById(R.id.tv_dialog_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public void setContentText(String text) {
        tv_content.setText(text);
    }

    public void setConfirmButtonText(String text) {
        tv_confirm.setText(text);
    }

    public void setCancelButtonText(String text) {
        tv_cancel.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even when no listener is set; any view other than
        // confirm counts as cancel.
        dismiss();
        if (mOnClickListener == null) {
            return;
        }
        if (v == tv_confirm) {
            mOnClickListener.customDialogConfirm();
        } else {
            mOnClickListener.customDialogCancel();
        }
    }
}
