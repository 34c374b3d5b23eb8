/*
 * Page request for the finished list; MyCertFinishFetcher fills TailID with "0" or the last item's
 * ID, and sets PageSize.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetFinishRequest extends JYBaseRequest {
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "user/getFinish";
    }
}
