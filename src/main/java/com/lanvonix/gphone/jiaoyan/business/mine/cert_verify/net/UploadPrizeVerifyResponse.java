package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 描述:添加荣誉奖励认证信息
 */
public class UploadPrizeVerifyResponse extends JYBaseResponse {

}
