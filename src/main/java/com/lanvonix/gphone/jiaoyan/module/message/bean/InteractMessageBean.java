package com.lanvonix.gphone.jiaoyan.module.message.bean;

import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * An interaction message. Type 1 carries Comment, 2 Question, 3 CommentReply with the quoted
 * Comment, 4 QuestionReply with the quoted Question. User is who wrote it, Course where.
 */
public class InteractMessageBean extends YXBaseBean {

    private String ID;
    private int Type;
    private long UpdateTime;
    private UserInfoBean User;
    private CourseDetailBean Course;
    private ContentData Comment;
    private ContentData CommentReply;
    private ContentData Question;
    private ContentData QuestionReply;

    public String getID() {
        return ID;
    }

    public int getType() {
        return Type;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public UserInfoBean getUser() {
        return User;
    }

    public CourseDetailBean getCourse() {
        return Course;
    }

    public ContentData getComment() {
        return Comment;
    }

    public ContentData getCommentReply() {
        return CommentReply;
    }

    public ContentData getQuestion() {
        return Question;
    }

    public ContentData getQuestionReply() {
        return QuestionReply;
    }

    /**
     * A comment, question or reply. Status (questions and their replies): 0 not replied yet, 1
     * replied.
     */
    public static class ContentData extends YXBaseBean {
        private String ID;
        private String Content;
        private int Status;

        public String getID() {
            return ID;
        }

        public String getContent() {
            return Content;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
