package com.lanvonix.lib.yx_basic_library.base.bean;

/**
 * desc:EventBus事件基类
 */
public class YXBaseEvent {
}
