package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 实名认证信息：身份证正反面照片，状态同其他证书（2为已通过，其他证书须在通过后才能提交）
 */
public class RealVerifyInfoBean extends YXBaseBean {
    String ResourceUrl1;//string	身份证正面地址
    String Status;//string	状态
    String Reason;//string	审核不通过的原因

    public String getResourceUrl1() {
        return ResourceUrl1;
    }

    public String getStatus() {
        return Status;
    }

    public String getReason() {
        return Reason;
    }
}
