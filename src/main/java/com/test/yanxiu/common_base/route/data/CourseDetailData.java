/*
 * Carries one course id string on a YXBaseBean subclass, stored and returned unchanged.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class CourseDetailData extends YXBaseBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
