/*
 * Unlike the other single-record fetch responses, this one carries a list of honor entries and a
 * count instead of one Data bean.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean.PrizeVerifyInfoBean;

import java.util.ArrayList;

/**
 * 描述:获取荣誉奖励认证信息
 */
public class GetPrizeVerifyResponse extends JYBaseResponse {

    /**
     * Null until set; callers treat a null list and an empty list as separate cases.
     */
    ArrayList<PrizeVerifyInfoBean> List;
    /**
     * The count is a String, so callers parse it before numeric use and handle null or non-numeric
     * text.
     */
    String Total;

    public ArrayList<PrizeVerifyInfoBean> getList() {
        return List;
    }

    public void setList(ArrayList<PrizeVerifyInfoBean> list) {
        List = list;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

}
