package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 描述:上传职称认证资料
 */
public class UploadTechVerifyResponse extends JYBaseResponse {

}
