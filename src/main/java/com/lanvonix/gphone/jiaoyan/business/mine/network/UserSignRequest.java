/*
 * Final request with no parameters of its own whose urlPath returns "user/sign".
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public  final class UserSignRequest extends JYBaseRequest {


    @Override
    protected String urlPath() {
        return "user/sign";
    }

}
