/*
 * Request that sets a new password, sent with the password and its confirmation.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class UpdatePasswordRequest extends JYBaseRequest {
    public String Password;
    public String ConfirmPassword;

    @Override
    protected String urlPath() {
        return "/user/updatePassword";
    }
}
