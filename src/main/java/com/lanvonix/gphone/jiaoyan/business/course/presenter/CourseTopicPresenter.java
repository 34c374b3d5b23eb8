/*
 * Loads one topic's detail and its courses page by page for a recycler fragment. setSpecialID must
 * come before fetchFirstPage, whose response replaces mTopicBean and supplies the header, the page
 * title and the first courses. fetchNextPage sends the same special ID with the last loaded
 * course's ID as the cursor, and it appends only the courses, leaving mTopicBean unchanged.
 * isEmpty treats the topic's pictures as content alongside the list.
 */
package com.lanvonix.gphone.jiaoyan.business.course.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.course.bean.TopicBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseTopicContract;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetSpecialDetailRequest;
import com.lanvonix.gphone.jiaoyan.business.course.net.GetSpecialDetailResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

public class CourseTopicPresenter extends JyBaseRecyclerFragmentPresenter<CourseTopicContract.IView> implements CourseTopicContract.IPresenter{

    private TopicBean mTopicBean;
    private String mSpecialID;

    public CourseTopicPresenter(CourseTopicContract.IView view) {
        super(view);
    }

    @Override
    public void fetchFirstPage() {
        GetSpecialDetailRequest request = new GetSpecialDetailRequest();
        request.SpecialID = mSpecialID;
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetSpecialDetailResponse.class, new IYXHttpCallback<GetSpecialDetailResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetSpecialDetailResponse ret) {
                // The list is cleared before the new courses are added. mTopicBean is set before
                // showHeader and showTitle, so the view reads this response's topic.
                datas.clear();
                mTopicBean = ret.getData();
                dealResponseDatas(mTopicBean.getCourseList());
                mView.showHeader();
                mView.showTitle(mTopicBean.getName());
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
        GetSpecialDetailRequest request = new GetSpecialDetailRequest();
        request.SpecialID = mSpecialID;
        // This needs at least one loaded CourseBean, since the cursor is the ID of the last item
        // in datas.
        request.TailID = ((CourseBean) datas.get(datas.size() - 1)).getID();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetSpecialDetailResponse.class, new IYXHttpCallback<GetSpecialDetailResponse>() {
            @Override
            public void onRequestCreated(okhttp3.Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetSpecialDetailResponse ret) {
                // Later pages keep the TopicBean from the first page; only the course list grows.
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
    public void setSpecialID(String SpecialID) {
        mSpecialID = SpecialID;
    }

    @Override
    public TopicBean getTopicBean() {
        return mTopicBean;
    }

    @Override
    public boolean isEmpty() {
        // Before the first page, or when the topic has no picture list, only the base check
        // counts. Otherwise a topic with one picture and no courses is not empty.
        if (mTopicBean == null || mTopicBean.getPictureList() == null) {
            return super.isEmpty();
        }
        return mTopicBean.getPictureList().isEmpty() && super.isEmpty();
    }
}
