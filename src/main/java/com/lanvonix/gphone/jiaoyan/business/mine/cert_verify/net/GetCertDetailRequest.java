/*
 * Request with no fields of its own; urlPath names /cert/getDetail, which answers with all six
 * record kinds.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取全部认证信息
 */
public class GetCertDetailRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getDetail";
    }
}
