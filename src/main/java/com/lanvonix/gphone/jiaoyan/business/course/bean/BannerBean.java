/*
 * Holds one banner entry: the image URL it shows, a type, and the data each type needs. The type
 * decides what a tap opens: a topic page or the detail of the embedded course.
 */
package com.lanvonix.gphone.jiaoyan.business.course.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class BannerBean extends YXBaseBean {

    /**
     * openBanner routes only this value to the topic page. TYPE_NOT_EXTEND, or any other value,
     * goes to the course detail, which reads Course.
     */
    public final static int TYPE_EXTEND = 1;
    public final static int TYPE_NOT_EXTEND = 2;

    private String SpecialId;
    private int Type;
    private String ResourceUrl;
    //非专题下，课程详情信息
    private CourseBean Course;

    public String getSpecialId() {
        return SpecialId;
    }

    public void setSpecialId(String specialId) {
        SpecialId = specialId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public CourseBean getCourse() {
        return Course;
    }

    public void setCourse(CourseBean course) {
        Course = course;
    }

}
