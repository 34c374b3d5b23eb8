/*
 * Page request for the unfinish list, reused by MyCertUnFinishFetcher, which sets TailID and
 * PageSize before every start.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetUnFinishRequest extends JYBaseRequest{
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "user/getUnfinish";
    }
}
