/*
 * Drives the course detail screen. Each action builds one request with the view's course id,
 * registers it through addRequest and reports the outcome to the view. requestData swaps the
 * content for a loading state, then either delivers the bean or picks a network or server error
 * view. Remind, join and join-to-evaluation wrap their call in showLoadingView and
 * hideLoadingView, while getCert shows no loading at all. Both join actions call
 * ShareUtils.checkJoinCourseFromShare after the view has been updated.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.presenter;

import com.test.yanxiu.common_base.share.ShareUtils;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CourseDetailContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseRemindRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseRemindRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCertRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCertRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

public class CourseDetailPresenter extends YXBasePresenterImpl<CourseDetailContract.IView> implements CourseDetailContract.IPresenter {

    public CourseDetailPresenter(CourseDetailContract.IView view) {
        super(view);
    }

    @Override
    public void requestData() {
        // Uses the content-hiding loading state, unlike the other actions, which call
        // showLoadingView.
        mView.showLoadingViewAndHideenContentView();
        GetCourseDetailRequest request = new GetCourseDetailRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, GetCourseDetailRespone.class, new IYXHttpCallback<GetCourseDetailRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, GetCourseDetailRespone ret) {
                // hideExceptionView runs on success and failure alike, before the view gets its
                // result.
                mView.hideExceptionView();
                mView.setData(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideExceptionView();
                // Only an exact match with the fixed network-problem message shows the net error
                // view; any other message, or none at all, goes to requestErrorWithServer.
                if ("您的网络好像有点问题".equals(error.getMessage())) {
                    mView.showNetErrorView();
                } else {
                    mView.requestErrorWithServer( error.getMessage());
                }
            }
        });

    }

    @Override
    public void courseRemind() {
        mView.showLoadingView();

        CourseRemindRequest request = new CourseRemindRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseRemindRespone.class, new IYXHttpCallback<CourseRemindRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, CourseRemindRespone ret) {
                mView.hideLoadingView();
                // The view learns of the reminder only on success; a failure only shows the error
                // message as a toast.
                mView.courseRemindSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void courseJoin(final int position) {
        mView.showLoadingView();

        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                mView.courseJoin(position);
                // Runs after the view update and reads the course id from the view again at
                // callback time, rather than reusing the one that was sent.
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void courseJoinToEvalution() {
        mView.showLoadingView();

        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                YXToastUtil.showToast("操作成功");
                mView.courseJoinToEvalution();
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void getCert() {

        GetCertRequest request = new GetCertRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, GetCertRespone.class, new IYXHttpCallback<GetCertRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, GetCertRespone ret) {
                // Passes only the resource URL from the reply's data to the view.
                mView.getCertSuccess(ret.getData().getResourceUrl());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
