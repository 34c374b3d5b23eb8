/*
 * Payload of a pass-through push message: the objectId, title and content strings, exposed through
 * getters only.
 */
package com.test.yanxiu.common_base.push;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 透传消息的内容：{"objectId":"...","title":"...","content":"..."}
 */
public class PushBean extends YXBaseBean {

    private String objectId;
    private String title;
    private String content;

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
