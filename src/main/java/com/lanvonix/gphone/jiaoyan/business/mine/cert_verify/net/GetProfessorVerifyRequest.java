/*
 * Parameterless request for the instructor record; urlPath names /cert/getInstructor, paired with
 * /cert/uploadInstructor.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取教授认证信息
 */
public class GetProfessorVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getInstructor";
    }
}
