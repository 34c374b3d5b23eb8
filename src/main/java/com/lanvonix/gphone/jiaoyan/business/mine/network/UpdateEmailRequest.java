/*
 * JYBaseRequest subclass that sends the public Email field to the "verifyCode/getEmail" path.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class UpdateEmailRequest extends JYBaseRequest {
    public String Email;
    @Override
    protected String urlPath() {
        return "verifyCode/getEmail";
    }

}
