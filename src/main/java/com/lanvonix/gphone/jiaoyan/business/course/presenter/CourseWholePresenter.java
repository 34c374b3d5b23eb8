/*
 * Loads courses across all categories page by page for a recycler fragment, with no filter ID to
 * set first. The first page clears the shared datas list, fills it and keeps the banner list for
 * the view's header. Later pages append, using the last loaded course's ID as the cursor. Success
 * and failure go to the base class's callback, and isEmpty counts banners as content.
 */
package com.lanvonix.gphone.jiaoyan.business.course.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseWholeContract;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetDetailForWholeRequest;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetDetailForWholeResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.List;

public class CourseWholePresenter extends JyBaseRecyclerFragmentPresenter<CourseWholeContract.IView> implements CourseWholeContract.IPresenter{

    private List<BannerBean> mHeaderDatas;

    public CourseWholePresenter(CourseWholeContract.IView view) {
        super(view);
    }

    @Override
    public void fetchFirstPage() {
        GetDetailForWholeRequest request = new GetDetailForWholeRequest();
        // TailID stays unset on the first page, which the request's field comment allows.
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetDetailForWholeResponse.class, new IYXHttpCallback<GetDetailForWholeResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetDetailForWholeResponse ret) {
                // The first page replaces the list instead of appending, so fetching it again does
                // not duplicate courses. Banners are stored before showHeader so that the view
                // reads the new list.
                datas.clear();
                dealResponseDatas(ret.getData().getCourseList());
                mHeaderDatas = ret.getData().getSpecialList();
                mView.showHeader();
                callback.onFirstPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        GetDetailForWholeRequest request = new GetDetailForWholeRequest();
        // This requires a non-empty datas list of CourseBean items; the cursor is the ID of its
        // final element.
        request.TailID = ((CourseBean) datas.get(datas.size() - 1)).getID();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetDetailForWholeResponse.class, new IYXHttpCallback<GetDetailForWholeResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetDetailForWholeResponse ret) {
                dealResponseDatas(ret.getData().getCourseList());
                callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<BannerBean> getHeaderDatas() {
        return mHeaderDatas;
    }

    @Override
    public boolean isEmpty() {
        // When banners exist, both they and the course list must be empty. For example, three
        // banners and zero courses gives false.
        if (mHeaderDatas == null) {
            return super.isEmpty();
        }
        return mHeaderDatas.isEmpty() && super.isEmpty();
    }
}
