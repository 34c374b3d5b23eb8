/*
 * Response with no fields of its own; presenters act only on success or failure.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public class GetVerifyCodeResponse extends JYBaseResponse {
}
