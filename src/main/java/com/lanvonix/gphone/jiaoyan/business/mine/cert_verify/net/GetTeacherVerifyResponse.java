/*
 * Wraps one TeacherVerifyInfoBean, the same type as GetCertDetailResponse's TeacherCert field.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;

/**
 * 描述:获取教师认证信息
 */
public class GetTeacherVerifyResponse extends JYBaseResponse {

    /**
     * Null until setData runs, so getData may return null.
     */
    TeacherVerifyInfoBean Data;

    public TeacherVerifyInfoBean getData() {
        return Data;
    }

    public void setData(TeacherVerifyInfoBean data) {
        Data = data;
    }

}
