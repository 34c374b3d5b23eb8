/*
 * Login response whose Data holds the signed-in user's UserInfoBean. LoginPresenter hands
 * getData() to UserInfoManager before telling the view that login succeeded.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.UserInfoBean;

public class LoginResponse extends JYBaseResponse {

    /**
     * Data : {"Login":"","RegionID":"","Avatar":"","UserRole":"","StageID":"","Groups":"","UserID":"","UserToken":"","Name":"","Mobile":"","SubjectID":""
     */

    private UserInfoBean Data;

    public UserInfoBean getData() {
        return Data;
    }

    public void setData(UserInfoBean Data) {
        this.Data = Data;
    }

}
