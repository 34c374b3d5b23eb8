package com.lanvonix.video.event;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

/**
 * Carries no data; only its type tells subscribers apart from other YXBaseEvent events.
 */
public class VideoDrawerDissmissEvent extends YXBaseEvent {
}
