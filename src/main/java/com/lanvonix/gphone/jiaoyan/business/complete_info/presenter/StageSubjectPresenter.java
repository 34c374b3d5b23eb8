/*
 * Loads the stage and subject tree for the view in one request. The loading view is shown before
 * the request and hidden in both callbacks. On success the TreeNode list from the response goes to
 * onGetStageSubjectSuccess; on failure the Error goes to onGetStageSubjectFail. That leaves
 * reporting to the view, unlike ChangePasswordPresenter, which toasts errors itself.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.presenter;

import com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces.StageSubjectContract;
import com.lanvonix.gphone.jiaoyan.business.complete_info.net.GetStageSubjectRequest;
import com.lanvonix.gphone.jiaoyan.business.complete_info.net.GetStageSubjectResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class StageSubjectPresenter extends YXBasePresenterImpl<StageSubjectContract.IView> implements StageSubjectContract.IPresenter {

    public StageSubjectPresenter(StageSubjectContract.IView iView) {
        super(iView);
    }

    @Override
    public void getStageSubject() {
        mView.showLoadingView();
        GetStageSubjectRequest request = new GetStageSubjectRequest();
        addRequest(request, GetStageSubjectResponse.class, new IYXHttpCallback<GetStageSubjectResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetStageSubjectResponse ret) {
                mView.hideLoadingView();
                // getData is passed as is, so the view receives whatever list the response held,
                // including null if the field was never set.
                mView.onGetStageSubjectSuccess(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.onGetStageSubjectFail(error);
            }
        });
    }
}
