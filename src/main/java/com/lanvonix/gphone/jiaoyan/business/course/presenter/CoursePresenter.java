/*
 * Fetches the course category list on each getCategory call and moves the view through its
 * loading, error and success states. A response with a null or empty list is handled like a
 * network failure and goes through the same onFail handler.
 */
package com.lanvonix.gphone.jiaoyan.business.course.presenter;

import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseContract;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetCategoryRequest;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetCategoryResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

public class CoursePresenter extends YXBasePresenterImpl<CourseContract.IView> implements CourseContract.IPresenter {

    public CoursePresenter(CourseContract.IView view) {
        super(view);
    }

    @Override
    public void getCategory() {
        mView.showLoadingView();
        GetCategoryRequest request = new GetCategoryRequest();
        addRequest(request, GetCategoryResponse.class, new IYXHttpCallback<GetCategoryResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetCategoryResponse ret) {
                mView.hideExceptionView();
                // Both null and empty lists are caught here, so the view's onSuccess always gets
                // at least one category. In the other case onFail is called directly, which shows
                // the net error view.
                if (ret.getData().getList() != null && !ret.getData().getList().isEmpty()){
                    mView.onSuccess(ret.getData().getList());
                } else {
                    onFail(request, new Error());
                }
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideExceptionView();
                mView.showNetErrorView();
            }
        });
    }
}
