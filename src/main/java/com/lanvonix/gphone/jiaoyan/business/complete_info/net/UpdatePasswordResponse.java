/*
 * Response type for the password update; callers use only whether the call succeeded.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public class UpdatePasswordResponse extends JYBaseResponse{
}
