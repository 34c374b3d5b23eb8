package com.lanvonix.lib.yx_basic_library.base.bean;

import java.io.Serializable;

/**
 * desc:Bean基类，可序列化以便在页面间传递
 */
public class YXBaseBean implements Serializable {
}
