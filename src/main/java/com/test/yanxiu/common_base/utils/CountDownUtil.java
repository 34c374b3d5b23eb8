/*
 * Runs a 60-second countdown in one-second steps on a TextView: each tick disables it and shows
 * the seconds left, and the finish re-enables it with the text saved at construction.
 */
package com.test.yanxiu.common_base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：60秒内按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class CountDownUtil extends CountDownTimer {

    private final TextView mView;
    private final String mText;

    public CountDownUtil(TextView view) {
        super(60000, 1000);
        mView = view;
        mText = view.getText().toString();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59s.
        mView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setText(mText);
    }
}
