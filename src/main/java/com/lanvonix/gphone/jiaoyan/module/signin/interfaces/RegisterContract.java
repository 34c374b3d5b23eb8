/*
 * Declares the first registration step's view and presenter pair. The presenter requests a code
 * for a mobile number and then checks that code, and each call is answered by a success or fail
 * callback.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.interfaces;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class RegisterContract {

    public interface IView extends IYXBaseView<IPresenter> {

        void onGetVerifyCodeSuccess();

        void onGetVerifyCodeFail(Error error);

        void onValidateSuccess();

        void onValidateFail(Error error);

    }

    public interface IPresenter extends IYXBasePresenter {
        void getVerifyCode(String mobile);

        void validateVerifyCode(String mobile, String code);
    }

}
