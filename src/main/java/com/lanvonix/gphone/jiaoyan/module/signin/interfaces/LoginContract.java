/*
 * Declares the login screen's view and presenter pair. The presenter starts password login, code
 * login and code requests, and reports each outcome to the view through a matching success or fail
 * callback.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class LoginContract {

    public interface IView extends IYXBaseView<IPresenter> {
        void onGetVerifyCodeSuccess();

        void onGetVerifyCodeFail(Error error);

        void onLoginSuccess();

        void onLoginFail(Error error);
    }

    public interface IPresenter extends IYXBasePresenter {
        void loginByPassword(String Username, String Password);

        void loginByCode(String Mobile, String VerifyCode);

        void getVerifyCode(String username);
    }

}
