/*
 * Loads a video's question list page by page for a recycler screen, using the id of the last
 * loaded question as a cursor. fetchFirstPage starts from tail id "0" and replaces the list;
 * fetchNextPage appends the page that follows the last item. One request object is reused and
 * cancelled before each fetch. Results go into a list shared with the caller through initData, and
 * the public callback must be set before any response arrives, since both success and failure call
 * it.
 */
package com.lanvonix.gphone.jiaoyan.business.video.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.lanvonix.gphone.jiaoyan.business.video.net.GetQuestionRequest;
import com.lanvonix.gphone.jiaoyan.business.video.net.GetQuestionRespone;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class VideoDataFetcher implements IDataFetcher {

    /**
     * Sent as "20" with every page request; hasMoreData relies on the server's total, not on this
     * size.
     */
    private static final int kPageSize = 20;

    public IDataFetcherCallback callback = null;
    private GetQuestionRequest request = new GetQuestionRequest();
    private List<QuestionBean> datas = new ArrayList<>();
    private GetQuestionRespone raw;
    private String mCourseId;
    private String mVideoID;
    /**
     * Server-reported total number of questions; it stays 0 until a page succeeds, so hasMoreData
     * is false before then.
     */
    private int total;

    public void initData(List<QuestionBean> list, String courseId,
                         String VideoID) {
        // Keeps the caller's list itself, not a copy, so later clear and addAll calls change the
        // caller's list too.
        datas = list;
        mCourseId = courseId;
        mVideoID = VideoID;
    }

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        request.CourseID = mCourseId;
        request.VideoID = mVideoID;
        // Tail id "0" asks for the list from its start.
        request.TailID = "0";
        request.PageSize = kPageSize + "";
        request.startRequest(GetQuestionRespone.class, new IYXHttpCallback<GetQuestionRespone>() {
            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public void onSuccess(YXRequestBase request, GetQuestionRespone ret) {
                raw = ret;
                // Cleared only on success, so a failed refresh keeps the items already shown.
                datas.clear();
                datas.addAll(ret.getData().getList());
                total = ret.getData().getTotal();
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
        request.cancelRequest();
        // With no items there is no tail id, so it reports an error with an empty message instead
        // of sending a request.
        if (datas != null && !datas.isEmpty()) {
            // the next page starts after the last loaded question
            request.TailID = datas.get(datas.size() - 1).getID();
            request.CourseID = mCourseId;
            request.PageSize = kPageSize + "";
            request.startRequest(GetQuestionRespone.class, new IYXHttpCallback<GetQuestionRespone>() {
                @Override
                public void onRequestCreated(Request request) {
                }

                @Override
                public void onSuccess(YXRequestBase request, GetQuestionRespone ret) {
                    raw = ret;
                    // Appended after the existing items; total is refreshed from each response.
                    datas.addAll(ret.getData().getList());
                    total = ret.getData().getTotal();
                    callback.onNextPageSuccess();
                }

                @Override
                public void onFail(YXRequestBase request, Error error) {
                    callback.onNextPageError(error);
                }
            });
        } else {
            callback.onNextPageError(new Error(""));
        }
    }

    @Override
    public List<QuestionBean> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // E.g. with total 45, after two pages of 20 the list holds 40, so this is true; after a
        // third page of 5 it holds 45, so it is false.
        return total > datas.size();
    }

    public GetQuestionRespone getRaw() {
        // Last successful response, or null before the first one.
        return raw;
    }

    @Override
    public void clear() {
        // After this the callback is null, so it must be set again before the next fetch.
        request.cancelRequest();
        callback = null;
    }

}
