/*
 * Declares the hooks a screen supplies: its layout resource, data and view setup, listener wiring,
 * a business entry point and widget click handling, all as a View.OnClickListener.
 */
package com.test.yanxiu.common_base.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

public interface JYBaseBusiness extends View.OnClickListener {
    /**
     * 布局R.layout
     * @return R.layout
     */
    int bindLayout();

    void initData(@NonNull Bundle bundle);

    void initView(Bundle savedInstanceState, View contentView);

    /**
     * 初始化布局监听
     */
    void initListener();

    /**
     * 业务代码入口
     */
    void doBusiness();

    void onWidgetClick(View v);
}
