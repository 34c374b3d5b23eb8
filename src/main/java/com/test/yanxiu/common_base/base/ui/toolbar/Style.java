package com.test.yanxiu.common_base.base.ui.toolbar;

/**
 * Chooses how the status bar and toolbar are drawn.
 */
public enum Style {
    /**
     * 透明
     */
    TRANSPARENT,

    /**
     * 状态栏透明
     */
    TRANSLUCENCE,

    /**
     * 不绘制任何 需自己实现
     */
    HIDE,

    /**
     * 默认 状态栏以及toolbar
     */
    DEFAULT
}
