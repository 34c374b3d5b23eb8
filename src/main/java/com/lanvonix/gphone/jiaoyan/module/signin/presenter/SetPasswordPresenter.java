/*
 * Creates the account. register sends the mobile number and both password entries in one request.
 * On success it stores the returned user as the current user, hides the loading view, tells the
 * view, and then runs the share check. On failure it only hides the loading view and passes the
 * error on, so no user info is written.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.share.ShareUtils;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.SetPasswordContract;
import com.lanvonix.gphone.jiaoyan.module.signin.net.RegisterRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.RegisterResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class SetPasswordPresenter extends YXBasePresenterImpl<SetPasswordContract.IView>
        implements SetPasswordContract.IPresenter {

    public SetPasswordPresenter(SetPasswordContract.IView view) {
        super(view);
    }

    @Override
    public void register(final String mobile, String password, String confirmPassword) {

        mView.showLoadingView();

        RegisterRequest request = new RegisterRequest();
        request.Mobile = mobile;
        request.Password = password;
        // Both entries are sent as given; this presenter does not compare them.
        request.ConfirmPassword = confirmPassword;

        addRequest(request, RegisterResponse.class, new IYXHttpCallback<RegisterResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, RegisterResponse ret) {

                // The user is stored before the view is notified, matching the order in
                // LoginPresenter.
                UserInfoManager.getInstance().setUserInfo(ret.getData());

                mView.hideLoadingView();

                mView.onRegisterSuccess();

                // Runs last, after the new user is stored and the view has been told.
                ShareUtils.checkRegisterFromShare();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();

                mView.onRegisterFail(error);
            }
        });

    }

}
