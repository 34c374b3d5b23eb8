/*
 * Parameters for reporting a share event to the "/system/share" path; ShareUtils sets Type,
 * SharerToken and, for joins, CourseID.
 */
package com.test.yanxiu.common_base.share.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class ShareRequest extends JYBaseRequest
{
    public static final String TYPE_REGISTER = "1";
    public static final String TYPE_JOIN_COURSE = "2";

    public String SharerToken;
    public String Type; //1注册，2加入课程
    public String CourseID;

    @Override
    protected String urlPath()
    {
        return "/system/share";
    }
}
