/*
 * Request for a verification code for Mobile. Type tells the server which flow the code is for;
 * the login presenter sends Type_Login and the register presenter sends Type_Register.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetVerifyCodeRequest extends JYBaseRequest {

    public static final String Type_Login = "1";
    public static final String Type_Register = "2";
    public static final String Type_Reset_Password = "3";
    public static final String Type_Change_Mobile = "4";

    public String Mobile;
    public String Type;

    @Override
    protected String urlPath() {
        return "/verifyCode/getMobile";
    }
}
