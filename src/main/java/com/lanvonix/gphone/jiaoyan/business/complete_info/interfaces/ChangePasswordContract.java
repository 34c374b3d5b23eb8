/*
 * Declares the view and presenter pair for changing the password: the presenter asks for a
 * verification code and updates the password, and reports each success back to the view.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class ChangePasswordContract {
    public interface IView extends IYXBaseView<IPresenter> {

        void onGetVerifyCodeSuccess();
        void onUpdatePasswordSuccess();
    }

    public interface IPresenter extends IYXBasePresenter {

        void getVerifyCode();
        void updatePassword(String verifyCode, String password, String confirmPassword);
    }
}
