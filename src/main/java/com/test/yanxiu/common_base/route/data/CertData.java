/*
 * Route payload exposing a certificate URL, user id and course id as public fields.
 */
package com.test.yanxiu.common_base.route.data;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class CertData extends YXBaseBean {
    public String certUrl;
    public String userId;
    public String courseId;
}
