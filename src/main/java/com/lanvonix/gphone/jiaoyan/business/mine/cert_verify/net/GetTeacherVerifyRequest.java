/*
 * Parameterless request for the teacher record; urlPath names /cert/getTeacher, the read side of
 * /cert/uploadTeacher.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取教师认证信息
 */
public class GetTeacherVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getTeacher";
    }
}
