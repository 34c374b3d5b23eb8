/*
 * Wraps one mobile number string for a route, stored and returned without any check or formatting.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class RouteMobileData extends YXBaseBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
