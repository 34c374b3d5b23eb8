/*
 * JYBaseRequest subclass that sends the public Mobile field to the "user/updateMobile" path.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class UpdateMobileRequest extends JYBaseRequest {
    public String Mobile;
    @Override
    protected String urlPath() {
        return "user/updateMobile";
    }

}
