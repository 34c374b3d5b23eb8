/*
 * Parameterless request for the education record; urlPath names /cert/getEducation, the read side
 * of /cert/uploadEducation.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取学历认证信息
 */
public class GetEducationVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getEducation";
    }
}
