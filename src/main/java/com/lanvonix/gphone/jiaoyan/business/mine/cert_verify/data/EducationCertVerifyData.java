/*
 * Pairs the education certificate review record with the real-name review record in public fields,
 * so both results travel in one object; each field is null until assigned.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.EducationVerifyInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 描述:教育情况证书返回信息类
 */

public class EducationCertVerifyData extends YXBaseBean {
    public EducationVerifyInfoBean educationVerifyInfoBean;
    public RealVerifyInfoBean realVerifyInfoBean;
}
