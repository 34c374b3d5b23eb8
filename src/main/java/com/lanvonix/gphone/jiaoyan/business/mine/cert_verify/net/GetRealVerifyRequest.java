/*
 * Parameterless request for the real-name record; urlPath names /cert/getReal, paired with
 * /cert/uploadReal.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述：获取实名认证信息
 */
public class GetRealVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getReal";
    }
}
