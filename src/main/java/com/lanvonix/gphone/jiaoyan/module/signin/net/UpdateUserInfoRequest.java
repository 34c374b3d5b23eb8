/*
 * Profile update request. SetRequiredInfoPresenter fills only RegionID, StageID and SubjectID, so
 * Name, Sex, Interest, Organization and ResourceID stay null.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class UpdateUserInfoRequest extends JYBaseRequest {
    public String RegionID;
    public String StageID;
    public String SubjectID;

    public String Name;
    public String Sex;
    public String Interest;
    public String Organization;
    public String ResourceID;

    @Override
    protected String urlPath() {
        return "/user/update";
    }
}
