package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

/**
 * 学历认证信息：认证通过后审核填写的学位、学校、专业，其余字段同其他证书
 */
public class EducationVerifyInfoBean extends ProfessorVerifyInfoBean {
    String Degree;//string	学位
    String School;//string	学校
    String Speciality;//string	专业

    public String getDegree() {
        return Degree;
    }

    public String getSchool() {
        return School;
    }

    public String getSpeciality() {
        return Speciality;
    }
}
