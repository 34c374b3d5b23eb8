/*
 * Pairs a course id with one CourseDetailBean.CommentBean so one route object can carry both. The
 * id goes out to the comment screen and the posted comment comes back in the same object.
 */
package com.test.yanxiu.common_base.route.data;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 去评价：带去课程ID，带回发表的评论
 */
public class RouteCourseDetailCommitData extends YXBaseBean {

    private String courseId;
    /**
     * Stays null until setCommentBean is called; nothing here creates a default.
     */
    private CourseDetailBean.CommentBean commentBean;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public CourseDetailBean.CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CourseDetailBean.CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
