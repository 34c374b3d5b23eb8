/*
 * This FrameLayout inflates jy_status_layout into itself and puts the page layout inside
 * fl_content, under a loading view and an exception view. Each show and hide method sets the
 * visibility of the parts it touches, so that loading and exception are never both visible.
 * hideLoading leaves the content hidden while an exception is showing.
 */
package com.test.yanxiu.common_base.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.R;

/**
 * 页面内容外层：内容之上一个状态层，显示loading或异常提示（异常提示可带重试）。
 * 同一时刻最多显示一种状态。
 */
public class JYStatusLayout extends FrameLayout {

    private final FrameLayout fl_content;
    private final View rl_loading;
    private final View ll_exception;
    private final TextView tv_exception;
    private final TextView tv_retry;

    public JYStatusLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.jy_status_layout, this, true);
        fl_content = findViewById(R.id.fl_content);
        rl_loading = findViewById(R.id.rl_loading);
        ll_exception = findViewById(R.id.ll_exception);
        tv_exception = findViewById(R.id.tv_exception);
        tv_retry = findViewById(R.id.tv_retry);
    }

    /**
     * 填入页面布局，返回布局的根View
     */
    public View setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, fl_content, true);
        // Child 0 is the page root, provided fl_content held nothing before this inflation.
        return fl_content.getChildAt(0);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        tv_retry.setOnClickListener(listener);
    }

    public void showLoading(boolean hideContent) {
        ll_exception.setVisibility(GONE);
        rl_loading.setVisibility(VISIBLE);
        // hideContent uses INVISIBLE, not GONE, so the content keeps its measured size under the
        // loading view.
        fl_content.setVisibility(hideContent ? INVISIBLE : VISIBLE);
    }

    public void hideLoading() {
        rl_loading.setVisibility(GONE);
        // If showException ran while loading was up, the content stays hidden, so a late
        // hideLoading does not reveal content under the error.
        if (ll_exception.getVisibility() != VISIBLE) {
            fl_content.setVisibility(VISIBLE);
        }
    }

    public void showException(String message, boolean retry) {
        rl_loading.setVisibility(GONE);
        fl_content.setVisibility(INVISIBLE);
        tv_exception.setText(message);
        // With retry false the retry button is hidden, as in showNoDataView.
        tv_retry.setVisibility(retry ? VISIBLE : GONE);
        ll_exception.setVisibility(VISIBLE);
    }

    public void hideException() {
        rl_loading.setVisibility(GONE);
        ll_exception.setVisibility(GONE);
        fl_content.setVisibility(VISIBLE);
    }
}
