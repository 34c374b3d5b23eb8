/*
 * Unread-count request to the message init path. The two public fields carry the interaction and
 * system tail IDs.
 */
package com.lanvonix.gphone.jiaoyan.business.welcome.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 启动时同步未读消息数：带上本地已读到的最新消息ID，null表示从未读过
 */
public class MessageInitRequest extends JYBaseRequest {

    public String InteractTailID;
    public String SystemTailID;

    @Override
    protected String urlPath() {
        return "/message/init";
    }
}
