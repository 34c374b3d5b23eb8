/*
 * Fieldless response; RegisterPresenter acts only on whether validation succeeded or failed.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public class ValidateVerifyCodeResponse extends JYBaseResponse {
}
