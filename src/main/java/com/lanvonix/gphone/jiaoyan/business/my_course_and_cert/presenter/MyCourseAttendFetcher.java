/*
 * Pages through the attend list of MyCourseBean items for a recycler screen. fetchFirstPage asks
 * from TailID "0" and replaces the list; fetchNextPage sends the last held bean's getID() as the
 * cursor and appends the page. One GetAttendRequest is shared by both, cancelled before each
 * reuse, and every success saves the response and its parsed Total for hasMoreData to compare with
 * the list size. Outcomes go only to callback, which must be set first; clear() cancels the
 * request and nulls the callback.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.lanvonix.gphone.jiaoyan.business.course.bean.MyCourseBean;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetAttendRequest;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetAttendResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyCourseAttendFetcher implements IDataFetcher {

    /**
     * Items requested per page, placed in PageSize as "20".
     */
    private static final int kPageSize = 20;

    /**
     * Used directly by every success and failure handler, so it must be non-null when a response
     * arrives.
     */
    public IDataFetcherCallback callback = null;

    private GetAttendResponse raw;
    /**
     * Total parsed from the last successful response; zero initially, which makes hasMoreData
     * false.
     */
    private int total;
    private GetAttendRequest request = new GetAttendRequest();
    /**
     * Beans from all loaded pages in order; the last bean's ID becomes the next TailID.
     */
    private List<MyCourseBean> datas = new ArrayList<>();

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        request.TailID = "0";
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetAttendResponse.class, new IYXHttpCallback<GetAttendResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetAttendResponse ret) {

                MyCourseAttendFetcher.this.raw = ret;
                // Clearing first means reloading the first page replaces earlier results rather
                // than appending to them.
                MyCourseAttendFetcher.this.datas.clear();
                MyCourseAttendFetcher.this.datas.addAll(ret.Data.List);
                // A Total that is not a number throws NumberFormatException here, skipping the
                // callback.
                MyCourseAttendFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCourseAttendFetcher.this.callback.onFirstPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCourseAttendFetcher.this.callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        request.cancelRequest();
        // With no beans loaded there is nothing to use as a cursor, so the method logs and returns
        // without notifying the callback.
        if (datas.size() <= 0)
        {
            YXLogger.e("assert", "no data should fetch first page instead of next page");
            return;
        }

        // Example: after one page of 20, the cursor is the getID() of the 20th bean.
        request.TailID = datas.get(datas.size() - 1).getID();
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetAttendResponse.class, new IYXHttpCallback<GetAttendResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetAttendResponse ret) {

                MyCourseAttendFetcher.this.raw = ret;
                MyCourseAttendFetcher.this.datas.addAll(ret.Data.List);
                MyCourseAttendFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCourseAttendFetcher.this.callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCourseAttendFetcher.this.callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<MyCourseBean> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // Example: a Total of 30 gives true at 20 beans and false at 30.
        return this.total > this.datas.size();
    }

    /**
     * Most recent response from either path; null until a request succeeds.
     */
    public GetAttendResponse getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // The beans, total and raw response remain as they were.
        request.cancelRequest();
        callback = null;
    }
}
