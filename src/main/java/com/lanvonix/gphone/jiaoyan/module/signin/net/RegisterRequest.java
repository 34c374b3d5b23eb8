/*
 * Account creation request. SetPasswordPresenter fills all three fields and sends Password and
 * ConfirmPassword without comparing them.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class RegisterRequest extends JYBaseRequest {
    public String Mobile;
    public String Password;
    public String ConfirmPassword;

    @Override
    protected String urlPath() {
        return "/user/register";
    }
}
