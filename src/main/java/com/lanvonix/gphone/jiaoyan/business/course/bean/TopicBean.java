package com.lanvonix.gphone.jiaoyan.business.course.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.List;

/**
 * A special topic: its name, the picture URLs shown above its courses, and one page of courses.
 */
public class TopicBean extends YXBaseBean {

    private String Name;
    private List<String> PictureList;
    private List<CourseBean> CourseList;

    public String getName() {
        return Name;
    }

    public List<String> getPictureList() {
        return PictureList;
    }

    public List<CourseBean> getCourseList() {
        return CourseList;
    }
}
