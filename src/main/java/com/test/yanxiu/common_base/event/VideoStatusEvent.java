/*
 * Pairs a RouteVideoData.FROM_TYPE status with a CourseDetailBean.VideoBean. getCurrentBean and
 * setCurrentBean read and write the videoBean field, and both fields stay null until they are set.
 */
package com.test.yanxiu.common_base.event;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseEvent;

public class VideoStatusEvent extends YXBaseEvent {
    private RouteVideoData.FROM_TYPE status;
    private CourseDetailBean.VideoBean videoBean;

    public RouteVideoData.FROM_TYPE getStatus() {
        return status;
    }

    public void setStatus(RouteVideoData.FROM_TYPE status) {
        this.status = status;
    }

    public CourseDetailBean.VideoBean getCurrentBean() {
        return videoBean;
    }

    public void setCurrentBean(CourseDetailBean.VideoBean currentBean) {
        this.videoBean = currentBean;
    }
}
