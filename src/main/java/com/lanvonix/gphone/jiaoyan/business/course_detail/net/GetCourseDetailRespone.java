/*
 * Carries the full CourseDetailBean in Data, which CourseDetailPresenter.requestData passes
 * unchanged to the view's setData on success.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;

public class GetCourseDetailRespone extends JYBaseResponse {

    private CourseDetailBean Data;

    public CourseDetailBean getData() {
        return Data;
    }

    public void setData(CourseDetailBean Data) {
        this.Data = Data;
    }

}
