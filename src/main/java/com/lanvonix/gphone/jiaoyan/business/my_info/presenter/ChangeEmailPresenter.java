/*
 * Implements the two network steps of changing an email address. Each step builds a request, sets
 * its Email field and passes it to addRequest with a callback. updateEmail reports either success
 * or the Error to the view. getEmailStatus, on success, writes the checked address into the user
 * info held by UserInfoManager before telling the view, and on failure it only shows the error
 * message as a toast. Results reach the view through mView, which is the view given to the
 * constructor.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetEmailStatusRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetEmailStatusResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UpdateEmailRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UpdateEmailResponse;
import com.lanvonix.gphone.jiaoyan.business.my_info.interfaces.ChangeEmailContract;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

public class ChangeEmailPresenter extends YXBasePresenterImpl<ChangeEmailContract.IView>
        implements ChangeEmailContract.IPresenter {
    public ChangeEmailPresenter(ChangeEmailContract.IView view) {
        super(view);
    }

    @Override
    public void updateEmail(String email) {
        UpdateEmailRequest request = new UpdateEmailRequest();
        request.Email = email;
        addRequest(request, UpdateEmailResponse.class, new IYXHttpCallback<UpdateEmailResponse>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, UpdateEmailResponse ret) {
                // The response body is not read, because success alone moves the view to its next
                // step.
                mView.onUpdateEmailSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.onUpdateEmailError(error);
            }
        });
    }

    @Override
    public void getEmailStatus(final String email) {
        GetEmailStatusRequest request = new GetEmailStatusRequest();
        request.Email = email;
        addRequest(request, GetEmailStatusResponse.class, new IYXHttpCallback<GetEmailStatusResponse>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetEmailStatusResponse ret) {
                UserInfoManager.getInstance().getUserInfo().setEmail(email);
                // The changed cached object is passed back to setUserInfo, not only changed in
                // place.
                UserInfoManager.getInstance().setUserInfo(UserInfoManager.getInstance().getUserInfo());
                mView.onGetEmailStatusInfoSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // Failure calls no view method, so the view stays on its current step.
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
