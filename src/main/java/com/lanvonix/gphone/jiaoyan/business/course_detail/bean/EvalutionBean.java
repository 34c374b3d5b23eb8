/*
 * An empty bean type that adds no fields of its own to YXBaseBean.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class EvalutionBean extends YXBaseBean{

}
