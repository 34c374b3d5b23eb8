/*
 * Drives the directory fragment's course join. courseJoin shows the loading view and sends a
 * CourseJoinRequest carrying the course id read from the view. The callback hides the loading
 * view, then either reports the join to the view or toasts the error. The steps are the same as
 * the join in CourseDetailTabPresenter.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.presenter;

import com.test.yanxiu.common_base.share.ShareUtils;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.DirectoryFragmentContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

/*
* 文件的功能描述：目录fg pre
 */

public class DirectoryFragmentPresenter extends YXBasePresenterImpl<DirectoryFragmentContract.IView> implements DirectoryFragmentContract.IPresenter {

    public DirectoryFragmentPresenter(DirectoryFragmentContract.IView view) {
        super(view);
    }

    /**
     * The position travels only in the closure and goes back to the view on success, so the view
     * can update the row that started the join; on failure the toast is the only feedback.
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
                // Called only on success, after the view has handled the join.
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
