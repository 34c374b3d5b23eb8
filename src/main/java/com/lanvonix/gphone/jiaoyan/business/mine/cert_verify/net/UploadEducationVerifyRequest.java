package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:上传学历认证资料
 */
public class UploadEducationVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/uploadEducation";
    }

    /**
     * Degree : 学位
     * Speciality : 专业
     * Organization : 学校
     * ResourceID : 证书ID
     * ResourceUrl : 证书地址
     */

    public String Degree;
    public String Speciality;
    public String Organization;
    /**
     * Holds the certificate address as well as its ID; the other upload requests hold only IDs.
     */
    public String ResourceID;
    public String ResourceUrl;

}
