package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 描述:上传学历认证资料
 */
public class UploadEducationVerifyResponse extends JYBaseResponse {

}
