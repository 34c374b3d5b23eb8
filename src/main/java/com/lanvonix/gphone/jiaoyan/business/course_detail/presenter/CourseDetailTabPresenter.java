/*
 * Drives a course detail tab: it fetches the course's details and lets the user join the course,
 * passing each outcome back to the view. Both actions read the course id from the view, show the
 * loading view, and send their request through the inherited addRequest with an anonymous
 * callback. A detail fetch ends either in refreshDataSuccess with the response's data or in the
 * network error view. A join ends either in the view's courseJoin with the caller's position or in
 * a toast of the error message.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.presenter;

import com.test.yanxiu.common_base.share.ShareUtils;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CourseDetailTabContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

/*
* 文件的功能描述：基本信息pre
 */

public class CourseDetailTabPresenter extends YXBasePresenterImpl<CourseDetailTabContract.IView> implements CourseDetailTabContract.IPresenter {


    public CourseDetailTabPresenter(CourseDetailTabContract.IView view) {
        super(view);
    }

    @Override
    public void requestData() {
        mView.showLoadingView();
        GetCourseDetailRequest request = new GetCourseDetailRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, GetCourseDetailRespone.class, new IYXHttpCallback<GetCourseDetailRespone>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetCourseDetailRespone ret) {
                mView.hideLoadingView();
                // Only the payload from getData is handed over, so the view never sees the
                // response wrapper.
                mView.refreshDataSuccess(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.showNetErrorView();
            }
        });

    }

    /**
     * The position is not sent with the request; it is captured here only so the success callback
     * can tell the view which item was joined.
     */
    @Override
    public void courseJoin(final int position) {
        mView.showLoadingView();
        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                mView.courseJoin(position);
                // Runs after the view has been updated, and reads the course id from the view
                // again rather than from the request object.
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
               mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());

            }
        });
    }
}
