/*
 * Records a selected position and whether the selection came from full-screen mode; both values
 * are stored as given.
 */
package com.test.yanxiu.common_base.event;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

public class VideoSelectEvent extends YXBaseEvent {
    int poistion;

    public int getPoistion() {
        return poistion;
    }

    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }

    public boolean isFromFullScreen() {
        return mIsFromFullScreen;
    }

    public void setFromFullScreen(boolean fromFullScreen) {
        this.mIsFromFullScreen = fromFullScreen;
    }

    /**
     * Stays false until setFromFullScreen is called.
     */
    private boolean mIsFromFullScreen;
}
