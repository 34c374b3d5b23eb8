/*
 * Carries why the home screen opens as an int fixed at construction; with no setter it cannot
 * change afterwards.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 打开首页的原因：1 退出登录，2 点击推送通知
 */
public class RouteMainData extends YXBaseBean {

    private int type;

    public RouteMainData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
