/*
 * Wraps one EducationVerifyInfoBean, the same type as GetCertDetailResponse's EducationCert, so
 * both fetches yield the same shape.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;

/**
 * 描述：获取学历认证信息
 */
public class GetEducationVerifyResponse extends JYBaseResponse {

    /**
     * Null until set, so getData may return null.
     */
    EducationVerifyInfoBean Data;

    public EducationVerifyInfoBean getData() {
        return Data;
    }

    public void setData(EducationVerifyInfoBean data) {
        Data = data;
    }

}
