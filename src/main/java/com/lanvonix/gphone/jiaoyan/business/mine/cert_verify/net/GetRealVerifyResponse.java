/*
 * Wraps one RealVerifyInfoBean, the same type as GetCertDetailResponse's RealCert field.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;

/**
 * 获取实名认证信息
 */
public class GetRealVerifyResponse extends JYBaseResponse {

    /**
     * Null until setData runs, so getData may return null.
     */
    RealVerifyInfoBean Data;

    public RealVerifyInfoBean getData() {
        return Data;
    }

    public void setData(RealVerifyInfoBean data) {
        Data = data;
    }


}
