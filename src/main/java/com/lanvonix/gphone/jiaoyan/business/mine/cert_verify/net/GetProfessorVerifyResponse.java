/*
 * Wraps one ProfessorVerifyInfoBean, the type GetCertDetailResponse also uses for its
 * InstructorCert field.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;

/**
 * 描述:获取教授认证信息
 */
public class GetProfessorVerifyResponse extends JYBaseResponse {

    /**
     * Null until setData runs, so getData may return null.
     */
    ProfessorVerifyInfoBean Data;

    public ProfessorVerifyInfoBean getData() {
        return Data;
    }

    public void setData(ProfessorVerifyInfoBean data) {
        Data = data;
    }

}
