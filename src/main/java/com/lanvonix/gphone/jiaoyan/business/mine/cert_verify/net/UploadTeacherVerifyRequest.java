/*
 * Request uploading teacher data with Subject, NO, Qualification and ResourceID as public Strings;
 * unset fields stay null; urlPath names /cert/uploadTeacher.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述：上传教师认证资料
 */
public class UploadTeacherVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/uploadTeacher";
    }

    public String Subject;
    public String NO;
    public String Qualification;
    public String ResourceID;

}
