/*
 * Login request. With Type "1" it carries Passport and Password, and with Type "2" it carries
 * Passport and VerifyCode; LoginPresenter leaves the unused credential null.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class LoginRequest extends JYBaseRequest {

    public static final String Type_Password = "1";
    public static final String Type_Code = "2";

    public String Type;
    public String VerifyCode;
    public String Passport;
    public String Password;

    @Override
    protected String urlPath() {
        return "/user/login";
    }
}
