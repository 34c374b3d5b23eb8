/*
 * Pairs the special-grade teacher certificate record with the real-name review record in public
 * fields; each stays null until something assigns it.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.ProfessorVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class ProfessorCertVerifyData extends YXBaseBean {
    public ProfessorVerifyInfoBean professorVerifyInfoBean;
    public RealVerifyInfoBean realVerifyInfoBean;
}
