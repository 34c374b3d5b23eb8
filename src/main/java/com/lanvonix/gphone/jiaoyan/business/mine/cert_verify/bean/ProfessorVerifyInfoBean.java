/*
 * Carries the review record for one uploaded certificate resource: its ID and address, the region
 * field, the review status, the rejection reason and an update time, each kept as a string with
 * its own getter and setter.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

public class ProfessorVerifyInfoBean extends YXBaseBean {
    String ResourceID;//string	资源ID
    String ResourceUrl;//string	资源地址
    String Organization;//string	审核所在区（该字段命名不对应）
    /**
     * Because Status is a string, comparing it with the int codes in VerifyStateConstant needs a
     * parse first, and Integer.parseInt throws on a null or non-numeric value.
     */
    String Status;//string	状态（不显示，为0时代表“未提交过认证”；为1时代表“审核中”；为2时代表“认证成功”；为-1时代表“认证失败”；）
    String Reason;//string	审核不通过的原因
    /**
     * No format is enforced for UpdateTime; it is returned exactly as it was set.
     */
    String UpdateTime;

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getResourceID() {
        return ResourceID;
    }

    public void setResourceID(String resourceID) {
        ResourceID = resourceID;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
