package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

/**
 * 职称认证信息：证书照片、状态与失败原因，字段同其他证书
 */
public class TechVerifyInfoBean extends ProfessorVerifyInfoBean {
}
