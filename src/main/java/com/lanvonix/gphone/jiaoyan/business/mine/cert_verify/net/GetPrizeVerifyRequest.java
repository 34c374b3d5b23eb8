/*
 * Parameterless request for honor entries; urlPath names /cert/getHonor, the read side of
 * /cert/uploadHonor.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 描述:获取荣誉奖励认证信息
 */
public class GetPrizeVerifyRequest extends JYBaseRequest {

    @Override
    protected String urlPath() {
        return "/cert/getHonor";
    }


}
