/*
 * Saves the user's region, stage and subject IDs through the profile update request and keeps the
 * local user record in step with the server. setRequiredInfo shows the loading view and queues the
 * request. On success, the UserInfoBean from the response goes to UserInfoManager before the view
 * is told; on failure, the view only gets the error. The three IDs are passed through as given,
 * with no checks here.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.SetRequiredInfoContract;
import com.lanvonix.gphone.jiaoyan.module.signin.net.UpdateUserInfoRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.UpdateUserInfoResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class SetRequiredInfoPresenter extends YXBasePresenterImpl<SetRequiredInfoContract.IView>
        implements SetRequiredInfoContract.IPresenter {

    public SetRequiredInfoPresenter(SetRequiredInfoContract.IView view) {
        super(view);
    }

    @Override
    public void setRequiredInfo(String RegionID, String StageID, String SubjectID) {

        mView.showLoadingView();

        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.RegionID = RegionID;
        request.StageID = StageID;
        // Only these three fields are set; every other profile field of the request stays null.
        request.SubjectID = SubjectID;

        addRequest(request, UpdateUserInfoResponse.class, new IYXHttpCallback<UpdateUserInfoResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, UpdateUserInfoResponse ret) {

                // Hands the server's returned UserInfoBean to UserInfoManager instead of editing
                // the three IDs into the stored record, and does so before the view is notified.
                UserInfoManager.getInstance().setUserInfo(ret.getData());

                mView.hideLoadingView();
                mView.onSetRequiredInfoSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onSetRequiredInfoFail(error);
            }
        });

    }

}
