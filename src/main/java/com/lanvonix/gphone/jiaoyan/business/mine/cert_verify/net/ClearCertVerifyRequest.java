/*
 * Request to clear one kind of verification data, chosen by its Type field; urlPath names
 * /cert/clear.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:实名认证 清空 认证资料。
 */
public class ClearCertVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/clear";
    }

    //要清空的认证类型
    public String Type;
}
