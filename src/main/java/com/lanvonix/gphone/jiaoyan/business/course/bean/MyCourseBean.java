/*
 * A plain data holder for one course in the user's course list. It carries ids, name, counts,
 * times, statuses, completion percent, teachers and the stage/subject pairs. The nested
 * StageSubjectData holds those pairs. Accessors read and write fields with no checks or
 * conversions. Unset ints, longs and doubles read as 0, and unset Strings and lists read as null,
 * so callers test for null before using them.
 */
package com.lanvonix.gphone.jiaoyan.business.course.bean;

import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.List;

/**
 * Inherits from YXBaseBean and adds no behaviour beyond field access.
 */
public class MyCourseBean extends YXBaseBean {
    /**
     * CourseID, ID and ResourceID are three independent Strings. Setting one never fills or checks
     * another.
     */
    private String CourseID;

    private int Status;
    /**
     * Duration, StartTime and CreateTime are longs, so values above 2,147,483,647 fit without the
     * overflow an int would suffer. Their unit is not set here.
     */
    private long Duration;

    private String ID;
    private String Name;
    private int Type;
    private int Recommend;
    private String ResourceUrl;
    private int CategoryID;
    /**
     * The getter returns the same list object the setter stored, so edits made through either
     * reference show in this bean.
     */
    private List<UserInfoBean> Teacher;

    private int StageSubjectType;

    private long StartTime;
    private long CreateTime;
    private int VideoCount;
    private int ReserveCount;
    private int StudyCount;

    /**
     * Status, WatchStatus and CourseStatus are separate ints. This class gives none of their
     * values a meaning, and all three read 0 until set.
     */
    private int WatchStatus;
    private int CourseStatus;

    /**
     * Null until set. The list is stored and returned by reference like Teacher.
     */
    private List<StageSubjectData> StageSubject;

    /**
     * No range check is made, so any double, negative or above 100, is kept as given.
     */
    private double Percent;//完成课程百分比

    private String ResourceID;//资源id


    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getResourceID() {
        return ResourceID;
    }

    public void setResourceID(String resourceID) {
        ResourceID = resourceID;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's exact name, so "this." is required. Without it the line
     * would assign the parameter to itself and the field would stay unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getRecommend() {
        return Recommend;
    }

    public void setRecommend(int recommend) {
        Recommend = recommend;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public long getDuration() {
        return Duration;
    }

    public void setDuration(long duration) {
        Duration = duration;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public int getReserveCount() {
        return ReserveCount;
    }

    public void setReserveCount(int reserveCount) {
        ReserveCount = reserveCount;
    }

    public int getStudyCount() {
        return StudyCount;
    }

    public void setStudyCount(int studyCount) {
        StudyCount = studyCount;
    }

    /**
     * The caller gets the live list, not a copy.
     */
    public List<UserInfoBean> getTeacher() {
        return Teacher;
    }

    public void setTeacher(List<UserInfoBean> teacher) {
        Teacher = teacher;
    }

    public int getStageSubjectType() {
        return StageSubjectType;
    }

    public void setStageSubjectType(int stageSubjectType) {
        StageSubjectType = stageSubjectType;
    }

    public int getWatchStatus() {
        return WatchStatus;
    }

    public void setWatchStatus(int watchStatus) {
        WatchStatus = watchStatus;
    }


    public List<StageSubjectData> getStageSubject() {
        return StageSubject;
    }

    public void setStageSubject(List<StageSubjectData> stageSubject) {
        StageSubject = stageSubject;
    }

    public int getCourseStatus() {
        return CourseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        CourseStatus = courseStatus;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * MyCourseBean. Code outside the bean must create it as outer.new StageSubjectData().
     */
    public class StageSubjectData extends YXBaseBean {
        private int StageID;
        private String StageName;
        private int SubjectID;
        private String SubjectName;

        public int getStageID() {
            return StageID;
        }

        public void setStageID(int stageID) {
            StageID = stageID;
        }

        public String getStageName() {
            return StageName;
        }

        public void setStageName(String stageName) {
            StageName = stageName;
        }

        public int getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(int subjectID) {
            SubjectID = subjectID;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }
    }

}
