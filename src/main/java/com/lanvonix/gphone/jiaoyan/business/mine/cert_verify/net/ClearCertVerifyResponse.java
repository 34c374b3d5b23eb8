package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 描述：实名认证 清空 认证资料
 */
public class ClearCertVerifyResponse extends JYBaseResponse {
}
