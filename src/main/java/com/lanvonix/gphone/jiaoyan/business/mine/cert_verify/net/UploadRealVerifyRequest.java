/*
 * Request uploading real-name data as public Strings: Realname, IDNO, Sex and two resource IDs;
 * urlPath names /cert/uploadReal.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述：上传实名认证资料
 */
public class UploadRealVerifyRequest extends JYBaseRequest {
    @Override
    protected String urlPath() {
        return "/cert/uploadReal";
    }

    public String Realname;
    public String IDNO;
    public String ResourceID1;
    public String ResourceID2;
    public String Sex;
}
