/*
 * Request adding one honor entry with ResourceID, Level and Name, the same three fields
 * UploadTechVerifyRequest sends, at /cert/uploadHonor.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:添加荣誉奖励认证信息
 */
public class UploadPrizeVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/uploadHonor";
    }

    public String ResourceID;
    public String Level;
    public String Name;

}
