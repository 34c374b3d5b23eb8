/*
 * Paged request for system messages, sent to the getSystem path with a page size and a tail ID.
 */
package com.lanvonix.gphone.jiaoyan.module.message.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetSystemRequest extends JYBaseRequest {
    public String PageSize;
    public String TailID;

    @Override
    protected String urlPath() {
        return "/message/getSystem";
    }
}
