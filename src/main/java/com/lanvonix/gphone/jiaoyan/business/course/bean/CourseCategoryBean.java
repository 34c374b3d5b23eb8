/*
 * Holds one course category's ID and Name, with getters only and no setters.
 */
package com.lanvonix.gphone.jiaoyan.business.course.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * One tab of the course screen.
 */
public class CourseCategoryBean extends YXBaseBean {

    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
