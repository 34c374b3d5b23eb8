/*
 * Response for the combined fetch: getData returns one DataBean holding the honor, real-name,
 * teacher, education, instructor and title records together. Data and each of the six records
 * start null, and only their setters replace them, so readers need a null check at both levels
 * before using any record.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeListInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TechVerifyInfoBean;

/**
 * 描述：获取全部认证信息
 */
public class GetCertDetailResponse extends JYBaseResponse {

    /**
     * Stays null until setData runs, in which case getData returns null.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so it needs no outer response instance; its fields are package-private, so code in
     * other packages must go through the accessors.
     */
    public static class DataBean {
        //荣誉奖励 认证信息
        PrizeListInfoBean HonorCert;
        //实名认证信息
        RealVerifyInfoBean RealCert;
        //教师认证信息
        TeacherVerifyInfoBean TeacherCert;
        //学历认证信息
        EducationVerifyInfoBean EducationCert;
        //教授认证信息
        ProfessorVerifyInfoBean InstructorCert;
        //职称认证信息
        TechVerifyInfoBean TitleCert;

        /**
         * Honor data here is one PrizeListInfoBean, while GetPrizeVerifyResponse carries a list of
         * PrizeVerifyInfoBean items plus a Total.
         */
        public PrizeListInfoBean getHonorCert() {
            return HonorCert;
        }

        public void setHonorCert(PrizeListInfoBean honorCert) {
            HonorCert = honorCert;
        }

        public RealVerifyInfoBean getRealCert() {
            return RealCert;
        }

        public void setRealCert(RealVerifyInfoBean realCert) {
            RealCert = realCert;
        }

        public TeacherVerifyInfoBean getTeacherCert() {
            return TeacherCert;
        }

        public void setTeacherCert(TeacherVerifyInfoBean teacherCert) {
            TeacherCert = teacherCert;
        }

        public EducationVerifyInfoBean getEducationCert() {
            return EducationCert;
        }

        public void setEducationCert(EducationVerifyInfoBean educationCert) {
            EducationCert = educationCert;
        }

        /**
         * Typed ProfessorVerifyInfoBean, like GetProfessorVerifyResponse's Data, so the same
         * handling code fits both.
         */
        public ProfessorVerifyInfoBean getInstructorCert() {
            return InstructorCert;
        }

        public void setInstructorCert(ProfessorVerifyInfoBean instructorCert) {
            InstructorCert = instructorCert;
        }

        /**
         * Typed TechVerifyInfoBean, matching GetTechVerifyResponse's Data.
         */
        public TechVerifyInfoBean getTitleCert() {
            return TitleCert;
        }

        public void setTitleCert(TechVerifyInfoBean titleCert) {
            TitleCert = titleCert;
        }
    }
}
