/*
 * Declares the pair for the step that creates the account. register sends the mobile number with
 * both password entries, and the view hears back through onRegisterSuccess or onRegisterFail.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class SetPasswordContract {

    public interface IView extends IYXBaseView<IPresenter> {

        void onRegisterSuccess();

        void onRegisterFail(Error error);

    }

    public interface IPresenter extends IYXBasePresenter {
        void register(String mobile, String password, String confirmPassword);
    }

}
