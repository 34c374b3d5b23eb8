package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

/**
 * 一项荣誉证书的认证信息：认证通过后审核填写的证书名称与级别，其余字段同其他证书
 */
public class PrizeVerifyInfoBean extends ProfessorVerifyInfoBean {
    String Name;//string	证书名称
    String Level;//string	级别

    public String getName() {
        return Name;
    }

    public String getLevel() {
        return Level;
    }
}
