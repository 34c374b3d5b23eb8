/*
 * Carries one int mode for the profile screen; an object whose type was never set reports 0, the
 * edit mode.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * type 0: 编辑个人资料，1: 完善必填信息
 */
public class RouteMyInfoData extends YXBaseBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
