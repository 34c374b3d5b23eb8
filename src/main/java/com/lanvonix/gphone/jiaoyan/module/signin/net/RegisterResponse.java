/*
 * Registration response whose Data UserInfoBean is stored by SetPasswordPresenter as the current
 * user. In the sample, RegionID, StageID and SubjectID are null; those are the fields
 * UpdateUserInfoRequest can set.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.UserInfoBean;

public class RegisterResponse extends JYBaseResponse {

    /**
     * Data : {"Login":"","RegionID":null,"Avatar":"","UserRole":"","StageID":null,"Groups":"","UserID":"","UserToken":"","Name":"","Mobile":"","SubjectID":null}
     */

    private UserInfoBean Data;

    public UserInfoBean getData() {
        return Data;
    }

    public void setData(UserInfoBean Data) {
        this.Data = Data;
    }

}
