/*
 * Response type for the email update that adds nothing to JYBaseResponse.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public class UpdateEmailResponse extends JYBaseResponse {
}
