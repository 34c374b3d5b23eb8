/*
 * Page request for the reserve list; MyCourseReserveFetcher sets TailID and PageSize on one reused
 * instance before each start.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetReserveRequest extends JYBaseRequest{
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "user/getReserve";
    }
}
