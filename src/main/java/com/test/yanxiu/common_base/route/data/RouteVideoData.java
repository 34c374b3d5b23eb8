/*
 * Route payload carrying a FROM_TYPE, a course id, a CourseDetailBean and a target video position,
 * each exposed through a getter and setter pair.
 */
package com.test.yanxiu.common_base.route.data;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class RouteVideoData extends YXBaseBean {
    public enum FROM_TYPE {
        试看, 点击剧集试看, 加入学习, 继续学习, 点击剧集
    }

    /**
     * Accessors spell it formType; it is null until set.
     */
    private FROM_TYPE formType;
    /**
     * The capitalised field is still reached through getCourseId and setCourseId.
     */
    private String CourseId;
    private CourseDetailBean courseDetailData;
    /**
     * Defaults to 0 until setTargetVideoPosition is called.
     */
    private int targetVideoPosition;

    public FROM_TYPE getFormType() {
        return formType;
    }

    public void setFormType(FROM_TYPE formType) {
        this.formType = formType;
    }

    public CourseDetailBean getCourseDetailData() {
        return courseDetailData;
    }

    public void setCourseDetailData(CourseDetailBean courseDetailData) {
        this.courseDetailData = courseDetailData;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public int getTargetVideoPosition() {
        return targetVideoPosition;
    }

    public void setTargetVideoPosition(int targetVideoPosition) {
        this.targetVideoPosition = targetVideoPosition;
    }
}
