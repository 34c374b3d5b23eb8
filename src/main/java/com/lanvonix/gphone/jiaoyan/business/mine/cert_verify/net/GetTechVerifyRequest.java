/*
 * Parameterless request for the title record; urlPath names /cert/getTitle, paired with
 * /cert/uploadTitle.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取职称认证信息
 */
public class GetTechVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getTitle";
    }
}
