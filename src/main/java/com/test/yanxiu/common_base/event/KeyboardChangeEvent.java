/*
 * Immutable event that says whether the soft keyboard opened or closed, with its height in pixels.
 */
package com.test.yanxiu.common_base.event;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

/**
 * 软键盘弹出/收起，height为键盘高度(px)
 */
public class KeyboardChangeEvent extends YXBaseEvent {

    private boolean show;
    private int height;

    public KeyboardChangeEvent(boolean show, int height) {
        this.show = show;
        this.height = height;
    }

    public boolean isShow() {
        return show;
    }

    public int getHeight() {
        return height;
    }
}
