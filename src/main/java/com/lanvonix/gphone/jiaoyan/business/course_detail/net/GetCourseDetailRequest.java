/*
 * Names the /course/getDetail endpoint; requestData fills CourseID from the view and hands the
 * reply's bean to setData.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 获取课程详细信息
 */
public class GetCourseDetailRequest extends JYBaseRequest {

    public String CourseID;

    @Override
    protected String urlPath() {
        return "/course/getDetail";
    }
}
