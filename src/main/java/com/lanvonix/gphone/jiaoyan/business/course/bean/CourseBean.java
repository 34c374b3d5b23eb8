package com.lanvonix.gphone.jiaoyan.business.course.bean;

import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.List;

/**
 * One course in a course list (whole, category, special topic, banner). The fields are the ones
 * it shares with MyCourseBean; Type 1 is a single video course and 2 a course of several videos.
 */
public class CourseBean extends YXBaseBean {

    private String ID;
    private String Name;
    private int Type;
    /**
     * 0 not started yet, 1 started (the list then shows StudyCount).
     */
    private int Status;
    private int StudyCount;
    private List<UserInfoBean> Teacher;
    private String ResourceUrl;
    /**
     * Seconds.
     */
    private long Duration;
    private int VideoCount;
    private List<CourseDetailBean.StageSubjectBean> StageSubject;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public int getStatus() {
        return Status;
    }

    public int getStudyCount() {
        return StudyCount;
    }

    public List<UserInfoBean> getTeacher() {
        return Teacher;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public long getDuration() {
        return Duration;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public List<CourseDetailBean.StageSubjectBean> getStageSubject() {
        return StageSubject;
    }
}
