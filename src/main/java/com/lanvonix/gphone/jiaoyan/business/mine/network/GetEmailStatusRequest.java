/*
 * JYBaseRequest subclass for checking an email's status: urlPath returns
 * "verifyCode/validateEmailStatus" and the public Email field carries the address to check.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetEmailStatusRequest extends JYBaseRequest {
    public String Email;
    @Override
    protected String urlPath() {
        return "verifyCode/validateEmailStatus";
    }

}
