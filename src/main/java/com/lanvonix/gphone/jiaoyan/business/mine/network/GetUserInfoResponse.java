/*
 * Response to the user info request carrying one UserInfoBean in the Data field, read and written
 * through getData and setData.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.UserInfoBean;

public class GetUserInfoResponse extends JYBaseResponse {

    /**
     * getData returns null until this field is set.
     */
    private UserInfoBean Data;



    public UserInfoBean getData() {
        return Data;
    }

    public void setData(UserInfoBean Data) {
        this.Data = Data;
    }
}
