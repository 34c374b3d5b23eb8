package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 描述：上传教师认证资料
 */
public class UploadTeacherVerifyResponse extends JYBaseResponse {


}
