/*
 * Declares the view and presenter contract for the personal information screen: the presenter
 * loads or updates the user's profile and passes the returned UserInfoBean or an Error back to the
 * view.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.interfaces;

import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class MyInfoContract {
    public interface IView extends IYXBaseView<IPresenter> {
        void onUpdateUserInfoSuccess(UserInfoBean bean);
        void onUpdateUserInfoFail(Error error);
        void onGetUserInfoSuccess(UserInfoBean bean);
        void onGetUserInfoFail(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {
        void updateUserInfo(String name, String sex, String organization, String regionID, String stageID, String subjectID, String interest);

        void getUserInfo();
    }
}
