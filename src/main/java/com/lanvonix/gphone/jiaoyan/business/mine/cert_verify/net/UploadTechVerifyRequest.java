/*
 * Request uploading title data as ResourceID, Level and Name, the same fields as the honor upload,
 * with urlPath naming /cert/uploadTitle.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:上传职称认证资料
 */
public class UploadTechVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/uploadTitle";
    }

    public String ResourceID;
    public String Level;
    public String Name;
}
