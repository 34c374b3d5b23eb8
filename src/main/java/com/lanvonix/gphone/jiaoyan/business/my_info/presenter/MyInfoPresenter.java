/*
 * Loads and updates the signed-in user's profile over the network, storing each returned
 * UserInfoBean in UserInfoManager before handing it to the view. updateUserInfo copies its seven
 * arguments into an UpdateUserInfoRequest and wraps the call in the view's loading indicator. On
 * success it also posts a JYUserInfoUpdateEvent on the default EventBus. getUserInfo sends a
 * request with no fields set and shows no loading indicator.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.presenter;

import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYUserInfoUpdateEvent;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetUserInfoRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetUserInfoResponse;
import com.lanvonix.gphone.jiaoyan.business.my_info.interfaces.MyInfoContract;
import com.lanvonix.gphone.jiaoyan.module.signin.net.UpdateUserInfoRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.UpdateUserInfoResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class MyInfoPresenter extends YXBasePresenterImpl<MyInfoContract.IView>
        implements MyInfoContract.IPresenter {
    public MyInfoPresenter(MyInfoContract.IView view) {
        super(view);
    }

    @Override
    public void updateUserInfo(final String name, String sex, String organization,
                               String regionID, String stageID, String subjectID,
                               String interest) {
        // Shown before the request is queued. Both callbacks hide it, so it is cleared whether the
        // update succeeds or fails.
        mView.showLoadingView();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.Name = name;
        request.Sex = sex;
        request.Organization = organization;
        request.RegionID = regionID;
        request.StageID = stageID;
        request.SubjectID = subjectID;
        request.Interest = interest;
        addRequest(request, UpdateUserInfoResponse.class, new IYXHttpCallback<UpdateUserInfoResponse>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, UpdateUserInfoResponse ret) {
                // The cache is replaced before the event is posted, so a subscriber that reads
                // UserInfoManager while handling the event finds the new profile.
                UserInfoManager.getInstance().setUserInfo(ret.getData());
                EventBus.getDefault().post(new JYUserInfoUpdateEvent());
                mView.hideLoadingView();
                mView.onUpdateUserInfoSuccess(ret.getData());

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onUpdateUserInfoFail(error);
            }
        });
    }

    @Override
    public void getUserInfo() {
        GetUserInfoRequest request = new GetUserInfoRequest();
        addRequest(request, GetUserInfoResponse.class, new IYXHttpCallback<GetUserInfoResponse>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetUserInfoResponse ret) {
                // This is the same cache update as after an edit, but no event is posted and the
                // loading view is not touched.
                UserInfoManager.getInstance().setUserInfo(ret.getData());
                mView.onGetUserInfoSuccess(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // The Error is passed on unchanged, and the cache keeps whatever it held before.
                mView.onGetUserInfoFail(error);
            }
        });
    }
}
