/*
 * Pairs the prize certificate list with the real-name review record in public fields, so one
 * object carries both; each field stays null until assigned.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.data;

import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeListInfoBean;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.RealVerifyInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

/**
 * 描述:奖励证书信息类
 */

public class PrizeCertVerifyData extends YXBaseBean {
    public PrizeListInfoBean prizeListInfoBean;
    public RealVerifyInfoBean realVerifyInfoBean;
}
