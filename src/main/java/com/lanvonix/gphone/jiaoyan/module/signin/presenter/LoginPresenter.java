/*
 * Drives the login screen. Each public method shows the loading view, builds a request and queues
 * it with addRequest. The request's callback hides the loading view and then reports success or
 * failure to the view. Password login and code login share one private login method, which differs
 * only in Type and in which credential is filled. getVerifyCode asks for a login-type code, and
 * loginByCode later sends the code the user enters.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.LoginContract;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class LoginPresenter extends YXBasePresenterImpl<LoginContract.IView>
        implements LoginContract.IPresenter {

    public LoginPresenter(LoginContract.IView view) {
        super(view);
    }

    @Override
    public void loginByPassword(String Username, String Password) {
        // Example: loginByPassword("user1", "pw") sends Type "1", Passport "user1", Password "pw"
        // and a null VerifyCode. loginByCode mirrors this with Type "2" and a null Password.
        login(LoginRequest.Type_Password, Username, Password, null);
    }

    @Override
    public void loginByCode(String Mobile, String VerifyCode) {
        login(LoginRequest.Type_Code, Mobile, null, VerifyCode);
    }

    @Override
    public void getVerifyCode(String username) {

        mView.showLoadingView();

        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        request.Type = GetVerifyCodeRequest.Type_Login;
        // The username argument is sent as the request's Mobile field.
        request.Mobile = username;

        addRequest(request, GetVerifyCodeResponse.class, new IYXHttpCallback<GetVerifyCodeResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetVerifyCodeResponse ret) {
                mView.hideLoadingView();

                mView.onGetVerifyCodeSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();

                mView.onGetVerifyCodeFail(error);
            }
        });

    }

    /**
     * Passport carries either the username or the mobile number, depending on which public method
     * called in.
     */
    private void login(String Type, String Passport, String Password, String VerifyCode) {

        mView.showLoadingView();

        LoginRequest request = new LoginRequest();
        request.Type = Type;
        request.Passport = Passport;
        request.Password = Password;
        request.VerifyCode = VerifyCode;

        addRequest(request, LoginResponse.class, new IYXHttpCallback<LoginResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, LoginResponse ret) {

                // The user is stored before hideLoadingView and onLoginSuccess, so the view's
                // success handler runs after UserInfoManager already holds the new user.
                UserInfoManager.getInstance().setUserInfo(ret.getData());

                mView.hideLoadingView();

                mView.onLoginSuccess();

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // On failure nothing is stored; the view only receives the error.
                mView.hideLoadingView();

                mView.onLoginFail(error);
            }
        });

    }


}
