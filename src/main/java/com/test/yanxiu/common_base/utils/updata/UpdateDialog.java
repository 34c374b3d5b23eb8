/*
 * Upgrade prompt whose constructor inflates the layout, blocks dismissal by back or outside touch,
 * and labels the secondary button by upgrade type. The caller fills in the title and content.
 * Confirm calls update(), after which setProgress swaps the buttons for a progress bar. The
 * secondary button dismisses and then calls exit() for type 1 or cancel() for any other type.
 */
package com.test.yanxiu.common_base.utils.updata;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.test.yanxiu.common_base.R;

/**
 * 升级提示：标题、更新内容，"立即升级"开始下载后显示进度。强制升级(upgradetype 1)的另一个按钮是
 * "退出"，否则是"以后再说"。只能用按钮关闭。
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final int mUpgradeType;
    private final UpdateDialogCallBack mCallBack;
    private TextView tv_update_title;
    private TextView tv_update_content;
    private TextView tv_update_cancel;
    private TextView tv_update_confirm;
    private View ll_update_buttons;
    private ProgressBar pb_update;

    public interface UpdateDialogCallBack {
        void update();

        void cancel();

        void exit();
    }

    public UpdateDialog(Context context, int upgradeType, UpdateDialogCallBack callBack) {
        super(context);
        mUpgradeType = upgradeType;
        mCallBack = callBack;
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        setCancelable(false);
        tv_update_title = findViewById(R.id.tv_update_title);
        tv_update_content = findViewById(R.id.tv_update_content);
        tv_update_cancel = findViewById(R.id.tv_update_cancel);
        tv_update_confirm = findViewById(R.id.tv_update_confirm);
        ll_update_buttons = findViewById(R.id.ll_update_buttons);
        pb_update = findViewById(R.id.pb_update);
        tv_update_cancel.setText(upgradeType == 1 ? "退出" : "以后再说");
        tv_update_cancel.setOnClickListener(this);
        tv_update_confirm.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        tv_update_title.setText(title);
    }

    public void setContentText(String content) {
        tv_update_content.setText(content);
    }

    /**
     * 下载进度0-100：显示进度条，不再显示按钮
     */
    public void setProgress(int progress) {
        // Hides the buttons on every call, so once progress is shown the user can no longer
        // confirm or cancel.
        ll_update_buttons.setVisibility(View.GONE);
        pb_update.setVisibility(View.VISIBLE);
        pb_update.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so every other click here comes from the cancel
        // button.
        if (v == tv_update_confirm) {
            // Confirm leaves the dialog open so it can show download progress.
            mCallBack.update();
        } else {
            dismiss();
            if (mUpgradeType == 1) {
                mCallBack.exit();
            } else {
                mCallBack.cancel();
            }
        }
    }
}
