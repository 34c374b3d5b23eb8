/*
 * Drives the password change for the signed-in user, whose mobile number is read from
 * UserInfoManager for each request. getVerifyCode asks the server to send a reset-password code.
 * updatePassword then chains two requests: it validates the code first and sends the new password
 * only after validation succeeds. The loading view is shown at the start of each method and hidden
 * once its chain ends, on success or failure. Results reach the view through its callbacks or a
 * toast.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces.ChangePasswordContract;
import com.lanvonix.gphone.jiaoyan.business.complete_info.net.UpdatePasswordRequest;
import com.lanvonix.gphone.jiaoyan.business.complete_info.net.UpdatePasswordResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.ValidateVerifyCodeRequest;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

public class ChangePasswordPresenter extends YXBasePresenterImpl<ChangePasswordContract.IView> implements ChangePasswordContract.IPresenter {

    public ChangePasswordPresenter(ChangePasswordContract.IView iView) {
        super(iView);
    }

    @Override
    public void getVerifyCode() {
        // Shown here and hidden in both callbacks below, so the loader covers the whole round
        // trip.
        mView.showLoadingView();
        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        // Asks for the reset-password kind of code; updatePassword validates it with the matching
        // Type_Reset_Password constant of ValidateVerifyCodeRequest.
        request.Type = GetVerifyCodeRequest.Type_Reset_Password;
        request.Mobile = UserInfoManager.getInstance().getUserInfo().getMobile();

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
                // On failure the loader is hidden and the error shown; onGetVerifyCodeSuccess is
                // not called.
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void updatePassword(final String verifyCode, final String password, final String confirmPassword) {
        // The loader stays visible across both requests: the validation success path does not hide
        // it, only the final update callbacks or a validation failure do.
        mView.showLoadingView();
        ValidateVerifyCodeRequest request = new ValidateVerifyCodeRequest();
        request.Mobile = UserInfoManager.getInstance().getUserInfo().getMobile();
        request.VerifyCode = verifyCode;
        request.Type = ValidateVerifyCodeRequest.Type_Reset_Password;

        // The validation reply is parsed as GetVerifyCodeResponse and its contents are not read;
        // reaching onSuccess is what triggers the second request.
        addRequest(request, GetVerifyCodeResponse.class, new IYXHttpCallback<GetVerifyCodeResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetVerifyCodeResponse ret) {
                // The verify code is not part of this request; it was used only by the validation
                // step above.
                UpdatePasswordRequest passwordRequest = new UpdatePasswordRequest();
                passwordRequest.Password = password;
                passwordRequest.ConfirmPassword = confirmPassword;
                addRequest(passwordRequest, UpdatePasswordResponse.class, new IYXHttpCallback<UpdatePasswordResponse>() {
                    @Override
                    public void onRequestCreated(Request request) {

                    }

                    @Override
                    public void onSuccess(YXRequestBase request, UpdatePasswordResponse ret) {
                        mView.hideLoadingView();
                        mView.onUpdatePasswordSuccess();
                        YXToastUtil.showToast("修改成功");
                    }

                    @Override
                    public void onFail(YXRequestBase request, Error error) {
                        mView.hideLoadingView();
                        YXToastUtil.showToast(error.getMessage());
                    }
                });
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
