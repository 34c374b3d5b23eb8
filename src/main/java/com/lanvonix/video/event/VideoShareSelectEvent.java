/*
 * Carries one share platform choice through a plain getter and setter. The platform stays null
 * until setSharePlatform is called.
 */
package com.lanvonix.video.event;

import com.test.yanxiu.common_base.share.ShareManager;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

public class VideoShareSelectEvent extends YXBaseEvent{

    ShareManager.SharePlatform sharePlatform;

    public ShareManager.SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(ShareManager.SharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
