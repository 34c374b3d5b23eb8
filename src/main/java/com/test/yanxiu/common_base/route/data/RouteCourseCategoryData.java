/*
 * Holds one category ID string on a YXBaseBean subclass, set and read back exactly as given.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class RouteCourseCategoryData extends YXBaseBean {

    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
