/*
 * Runs the first registration step. getVerifyCode asks for a register-type code for a mobile
 * number, and validateVerifyCode has the server check the code the user entered. Both methods show
 * the loading view and queue their request with addRequest. In either callback they hide the
 * loading view before reporting success or failure. Nothing is stored locally, and the order of
 * the two calls is left to the view.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.presenter;

import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.RegisterContract;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.GetVerifyCodeResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.ValidateVerifyCodeRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.ValidateVerifyCodeResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class RegisterPresenter extends YXBasePresenterImpl<RegisterContract.IView>
        implements RegisterContract.IPresenter {

    public RegisterPresenter(RegisterContract.IView view) {
        super(view);
    }

    @Override
    public void getVerifyCode(String mobile) {

        mView.showLoadingView();

        GetVerifyCodeRequest request = new GetVerifyCodeRequest();
        // Uses Type_Register, the same type validateVerifyCode sends, so requesting the code and
        // checking it name the same flow.
        request.Type = GetVerifyCodeRequest.Type_Register;
        request.Mobile = mobile;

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

    @Override
    public void validateVerifyCode(String mobile, String code) {
        // Unlike code login, a valid code signs nobody in here; the only effect is
        // onValidateSuccess.
        mView.showLoadingView();

        ValidateVerifyCodeRequest request = new ValidateVerifyCodeRequest();
        request.Type = ValidateVerifyCodeRequest.Type_Register;
        request.Mobile = mobile;
        request.VerifyCode = code;

        addRequest(request, ValidateVerifyCodeResponse.class, new IYXHttpCallback<ValidateVerifyCodeResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, ValidateVerifyCodeResponse ret) {
                mView.hideLoadingView();
                mView.onValidateSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onValidateFail(error);
            }
        });
    }
}
