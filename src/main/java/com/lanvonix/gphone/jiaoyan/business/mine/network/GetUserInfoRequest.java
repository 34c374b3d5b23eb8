/*
 * Request with no parameters of its own whose urlPath returns "user/get" to fetch the user's info.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetUserInfoRequest extends JYBaseRequest {
    @Override
    protected String urlPath() {
        return "user/get";
    }
}
