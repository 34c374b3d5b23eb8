/*
 * Wraps one TechVerifyInfoBean, the same type as GetCertDetailResponse's TitleCert field.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TechVerifyInfoBean;

/**
 * 描述:获取职称认证信息
 */
public class GetTechVerifyResponse extends JYBaseResponse {

    /**
     * Null until setData runs, so getData may return null.
     */
    TechVerifyInfoBean Data;

    public TechVerifyInfoBean getData() {
        return Data;
    }

    public void setData(TechVerifyInfoBean data) {
        Data = data;
    }

}
