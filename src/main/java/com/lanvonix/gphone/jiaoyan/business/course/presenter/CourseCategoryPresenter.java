/*
 * Loads one category's courses page by page for a recycler fragment and keeps the banner list from
 * the first page for the view's header. setCategoryID must be called before fetchFirstPage,
 * because each request copies mCategoryID when it is built. fetchFirstPage clears the shared datas
 * list and refills it, while fetchNextPage appends, using the ID of the last loaded course as the
 * cursor. Results go to the base class's callback, and isEmpty counts the banners as content.
 */
package com.lanvonix.gphone.jiaoyan.business.course.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseCategoryContract;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetDetailForCategoryRequest;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetDetailForCategoryResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.List;

public class CourseCategoryPresenter extends JyBaseRecyclerFragmentPresenter<CourseCategoryContract.IView> implements CourseCategoryContract.IPresenter {

    private String mCategoryID;
    private List<BannerBean> mHeaderDatas;

    public CourseCategoryPresenter(CourseCategoryContract.IView view) {
        super(view);
    }

    @Override
    public void fetchFirstPage() {
        GetDetailForCategoryRequest request = new GetDetailForCategoryRequest();
        request.CategoryID = mCategoryID;
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetDetailForCategoryResponse.class, new IYXHttpCallback<GetDetailForCategoryResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetDetailForCategoryResponse ret) {
                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old items. mHeaderDatas is set before showHeader so that the view reads this
                // response's banners.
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
        GetDetailForCategoryRequest request = new GetDetailForCategoryRequest();
        request.CategoryID = mCategoryID;
        // The cursor is the ID of the last item in datas, so this needs at least one loaded
        // CourseBean.
        request.TailID = ((CourseBean) datas.get(datas.size() - 1)).getID();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetDetailForCategoryResponse.class, new IYXHttpCallback<GetDetailForCategoryResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetDetailForCategoryResponse ret) {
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
    public void setCategoryID(String CategoryID) {
        mCategoryID = CategoryID;
    }

    @Override
    public List<BannerBean> getHeaderDatas() {
        return mHeaderDatas;
    }

    @Override
    public boolean isEmpty() {
        // Before any first page the banner list is null and only the base check counts. After
        // that, the presenter is empty only when both the banners and the course list are empty.
        // For example, zero courses with two banners gives false.
        if (mHeaderDatas == null) {
            return super.isEmpty();
        }
        return mHeaderDatas.isEmpty() && super.isEmpty();
    }
}
