/*
 * Asks the server to check VerifyCode for Mobile. Type uses the same four codes as
 * GetVerifyCodeRequest, and RegisterPresenter validates with Type_Register, the same type it
 * requested the code with.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class ValidateVerifyCodeRequest extends JYBaseRequest {

    public static final String Type_Login = "1";
    public static final String Type_Register = "2";
    public static final String Type_Reset_Password = "3";
    public static final String Type_Change_Mobile = "4";

    public String Mobile;
    public String Type;
    public String VerifyCode;

    @Override
    protected String urlPath() {
        return "/verifyCode/validateMobile";
    }
}
