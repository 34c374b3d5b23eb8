/*
 * Certificate response: beyond the JYBaseResponse fields, Data carries ResourceUrl, the image
 * address of the certificate.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 获取证书：证书图片地址
 */
public class GetCertRespone extends JYBaseResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String ResourceUrl;

        public String getResourceUrl() {
            return ResourceUrl;
        }
    }
}
