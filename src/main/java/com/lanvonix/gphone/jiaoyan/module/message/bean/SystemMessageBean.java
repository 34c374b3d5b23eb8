/*
 * Holds one system message: its ID, numeric Type, UpdateTime, Status and UCID, plus two payload
 * objects, one for certification data and one for reservation data. TYPE_CERTIFICATION (1) and
 * TYPE_RESERVE (2) name two Type values, one for each payload kind. The bean itself does not check
 * that Type matches whichever payload is set.
 */
package com.lanvonix.gphone.jiaoyan.module.message.bean;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class SystemMessageBean extends YXBaseBean {
    /**
     * The comment 认证 reads "certification", pairing this value with the Certification payload.
     */
    public static final int TYPE_CERTIFICATION = 1;//认证
    /**
     * The comment 预约 reads "reserve", pairing this value with the Reserve payload.
     */
    public static final int TYPE_RESERVE = 2;//预约

    private String ID;
    private int Type;
    private long UpdateTime;
    private int Status;

    private String UCID;
    /**
     * Object fields default to null, so either payload getter returns null until its setter is
     * called.
     */
    private CertificationData Certification;
    private ReserveData Reserve;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getUCID() {
        return UCID;
    }

    public void setUCID(String UCID) {
        this.UCID = UCID;
    }

    public CertificationData getCertification() {
        return Certification;
    }

    public void setCertification(CertificationData certification) {
        Certification = certification;
    }

    public ReserveData getReserve() {
        return Reserve;
    }

    public void setReserve(ReserveData reserve) {
        Reserve = reserve;
    }

    /**
     * This is a non-static inner class, so Java binds each instance to an enclosing
     * SystemMessageBean; outside code must create one as outer.new CertificationData().
     */
    public class CertificationData extends YXBaseBean {
        private String Content;
        private int Wealth;
        private int Honor;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getWealth() {
            return Wealth;
        }

        public void setWealth(int wealth) {
            Wealth = wealth;
        }

        public int getHonor() {
            return Honor;
        }

        public void setHonor(int honor) {
            Honor = honor;
        }
    }

    /**
     * MessageSystemFragment reads Course's ID and type from this payload to open the course detail
     * page. It is also a non-static inner class.
     */
    public class ReserveData extends YXBaseBean {
        private CourseDetailBean Course;

        public CourseDetailBean getCourse() {
            return Course;
        }

        public void setCourse(CourseDetailBean course) {
            Course = course;
        }
    }

}
