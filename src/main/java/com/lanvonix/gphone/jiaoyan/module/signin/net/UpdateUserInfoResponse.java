package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.UserInfoBean;

/**
 * Data is the updated user, and it replaces the stored user info on success.
 */
public class UpdateUserInfoResponse extends JYBaseResponse {

    /**
     * Avatar :
     * Groups :
     * Interest :
     * Login :
     * Mobile :
     * Name :
     * Organization :
     * RegionID : 110101
     * ResourceID :
     * Sex :
     * StageID : 13
     * SubjectID : 202
     * UserID :
     * UserRole :
     */

    private UserInfoBean Data;

    public UserInfoBean getData() {
        return Data;
    }

    public void setData(UserInfoBean data) {
        Data = data;
    }
}
