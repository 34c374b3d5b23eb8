/*
 * Paged request for interaction messages, sent to the getInteract path with a page size and an
 * optional tail ID.
 */
package com.lanvonix.gphone.jiaoyan.module.message.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetInteractRequest extends JYBaseRequest {
    public String PageSize;
    public String TailID;
    /*分页控制，
    如果获取分页数据的话，首页不用传此参数，第二页开始必须传本接口返回的List中最后一条的ID*/

    @Override
    protected String urlPath() {
        return "/message/getInteract";
    }
}
