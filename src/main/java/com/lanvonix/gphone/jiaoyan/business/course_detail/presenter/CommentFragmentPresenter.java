/*
 * Joins the course from the comment tab. courseJoinToEvalution shows loading and sends a join
 * request with the view's course id. Loading is hidden whatever the outcome; only a success adds a
 * toast and the view callback.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.presenter;

import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CommentFragmentContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

public class CommentFragmentPresenter extends YXBasePresenterImpl<CommentFragmentContract.IView> implements CommentFragmentContract.IPresenter {

    public CommentFragmentPresenter(CommentFragmentContract.IView view) {
        super(view);
    }

    @Override
    public void courseJoinToEvalution() {
        // Loading is shown before the request and hidden in both callbacks, so each path must keep
        // its hideLoadingView call.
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
                // The view's courseJoinToEvalution runs only after the server confirms the join; a
                // failure leaves the view unchanged.
                mView.courseJoinToEvalution();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                // The failure text shown is the Error's own message; no retry is made.
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
