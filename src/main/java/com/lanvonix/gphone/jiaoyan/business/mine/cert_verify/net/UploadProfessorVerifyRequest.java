/*
 * Request uploading instructor data with only Organization and ResourceID as public fields;
 * urlPath names /cert/uploadInstructor.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:上传教授认证资料
 */
public class UploadProfessorVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/uploadInstructor";
    }

    public String Organization;
    public String ResourceID;

}
