/*
 * Route payload pairing a CourseDetailBean with a current video index through plain getters and
 * setters.
 */
package com.test.yanxiu.common_base.route.data;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class VideoInfoFragmentData extends YXBaseBean {
    /**
     * Defaults to 0 until setCurrentVideoIndex is called.
     */
    private int currentVideoIndex;
    /**
     * Null until setCourseDetailBean is called; the getter returns the stored reference.
     */
    private CourseDetailBean courseDetailBean;

    public int getCurrentVideoIndex() {
        return currentVideoIndex;
    }

    public void setCurrentVideoIndex(int currentVideoIndex) {
        this.currentVideoIndex = currentVideoIndex;
    }

    public CourseDetailBean getCourseDetailBean() {
        return courseDetailBean;
    }

    public void setCourseDetailBean(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }
}
