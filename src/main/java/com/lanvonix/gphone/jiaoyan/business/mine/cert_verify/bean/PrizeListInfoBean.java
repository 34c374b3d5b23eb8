/*
 * Holds a list of prize certificate review entries with a total, a pass count and a status, each
 * exposed through a plain getter and setter.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.ArrayList;

/**
 * 奖励证书审核信息类
 */

public class PrizeListInfoBean extends YXBaseBean {
    /**
     * Total and PassCount are strings, so callers must parse them before doing arithmetic, and
     * nothing here ties Total to the size of List.
     */
    String Total;
    String PassCount;
    /**
     * The setter stores the given list reference and the getter hands the same reference back, so
     * edits through either side show up in the bean.
     */
    ArrayList<PrizeVerifyInfoBean> List;
    String Status;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getPassCount() {
        return PassCount;
    }

    public void setPassCount(String passCount) {
        PassCount = passCount;
    }

    public ArrayList<PrizeVerifyInfoBean> getList() {
        return List;
    }

    public void setList(ArrayList<PrizeVerifyInfoBean> list) {
        List = list;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
