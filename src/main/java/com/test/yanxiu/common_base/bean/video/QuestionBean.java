/*
 * Holds one question record as mutable state; each getter returns its field and each setter stores
 * its argument unchecked, so null text and any number pass through unchanged.
 */
package com.test.yanxiu.common_base.bean.video;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class QuestionBean extends YXBaseBean {
    private String ID;
    /**
     * Kept as a plain int with no range check, so any value set here is returned as is.
     */
    private int Anonymity;
    private String Content;
    /**
     * The refer pair is two independent strings; nothing keeps them both set or both null.
     */
    private String ReferUserName;
    private String ReferContent;
    private long CreateTime;
    /**
     * Shares the user-info type nested in the course-detail bean.
     */
    private CourseDetailBean.CourseDetaiUserInfoBean User;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getAnonymity() {
        return Anonymity;
    }

    public void setAnonymity(int Anonymity) {
        this.Anonymity = Anonymity;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getReferUserName() {
        return ReferUserName;
    }

    public void setReferUserName(String ReferUserName) {
        this.ReferUserName = ReferUserName;
    }

    public String getReferContent() {
        return ReferContent;
    }

    public void setReferContent(String ReferContent) {
        this.ReferContent = ReferContent;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public CourseDetailBean.CourseDetaiUserInfoBean getUser() {
        return User;
    }

    public void setUser(CourseDetailBean.CourseDetaiUserInfoBean User) {
        this.User = User;
    }
}
