/*
 * Integer codes for certificate review states, where failure and deletion are negative and a
 * separate code marks the real-name state.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

public class VerifyStateConstant {

    public static final int HAS_NOT_VERIFY = 0;//未认证
    public static final int VERIFYING = 1;//审核中
    public static final int VERIFY_SUCCESS = 2;//审核成功
    public static final int VERIFY_FAIL = -1;
    public static final int VERIFY_DELETE = -2;

    public static final int VERFIFY_HAS_NOT_REAL = 4;//未实名认证，只用来标识实名认证状态 非输出参数

}
