/*
 * Bundles the real-name review record with the teacher certificate record in public fields; each
 * is null until assigned, so readers must check both.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.TeacherVerifyInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class TeacherCertVerifyData extends YXBaseBean {
    public RealVerifyInfoBean realVerifyInfoBean;
    public TeacherVerifyInfoBean teacherVerifyInfoBean;
}
