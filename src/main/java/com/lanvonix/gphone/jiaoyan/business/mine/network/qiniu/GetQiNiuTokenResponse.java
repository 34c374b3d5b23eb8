package com.lanvonix.gphone.jiaoyan.business.mine.network.qiniu;

/**
 * 七牛上传凭证：Code为0时Data有效，Token用于上传，Host拼上返回的key即为图片地址
 */
public class GetQiNiuTokenResponse {

    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Token;
        private String Host;

        public String getToken() {
            return Token;
        }

        public String getHost() {
            return Host;
        }
    }
}
