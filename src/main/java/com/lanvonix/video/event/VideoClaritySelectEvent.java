package com.lanvonix.video.event;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

/**
 * Posted by the clarity drawer when a row is tapped; clarity is one of "hd", "definition",
 * "smooth".
 */
public class VideoClaritySelectEvent extends YXBaseEvent {

    private String clarity;

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }
}
