/*
 * Names the /course/remind endpoint; courseRemind fills CourseID from the view before sending it.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class CourseRemindRequest extends JYBaseRequest {

    public String CourseID;

    @Override
    protected String urlPath() {
        return "/course/remind";
    }
}
