/*
 * Pages through the reserve list of MyCourseBean items for a recycler screen. fetchFirstPage sends
 * TailID "0" and replaces the held beans, and fetchNextPage sends the last bean's getID() and
 * appends the new page. Both reuse one GetReserveRequest, cancelling it before each start, and on
 * success store the response and its parsed Total so that hasMoreData can compare it with the list
 * size. The caller hears results only through callback, which must be assigned beforehand; clear()
 * cancels the request and sets callback to null.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.lanvonix.gphone.jiaoyan.business.course.bean.MyCourseBean;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetReserveRequest;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetReserveResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyCourseReserveFetcher implements IDataFetcher {

    /**
     * Requested page size, written into PageSize as the string "20".
     */
    private static final int kPageSize = 20;

    /**
     * No handler checks this for null, so it has to be set before fetchFirstPage or fetchNextPage
     * is called.
     */
    public IDataFetcherCallback callback = null;

    private GetReserveResponse raw;
    /**
     * Server Total from the newest response; zero before the first success, so hasMoreData returns
     * false until then.
     */
    private int total;
    private GetReserveRequest request = new GetReserveRequest();
    /**
     * Every bean loaded so far, in page order; the tail bean's ID is the cursor for the next page.
     */
    private List<MyCourseBean> datas = new ArrayList<>();

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        request.TailID = "0";
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetReserveResponse.class, new IYXHttpCallback<GetReserveResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetReserveResponse ret) {

                MyCourseReserveFetcher.this.raw = ret;
                // Emptying first lets a repeated first-page fetch refresh the list instead of
                // duplicating it.
                MyCourseReserveFetcher.this.datas.clear();
                MyCourseReserveFetcher.this.datas.addAll(ret.Data.List);
                // If Total does not parse as an integer, NumberFormatException is thrown here and
                // the callback is not reached.
                MyCourseReserveFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCourseReserveFetcher.this.callback.onFirstPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCourseReserveFetcher.this.callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        request.cancelRequest();
        // No beans means no cursor, so the method logs and returns without any callback, though
        // the cancel above has already run.
        if (datas.size() <= 0)
        {
            YXLogger.e("assert", "no data should fetch first page instead of next page");
            return;
        }

        // Example: after pages of 20 and 20, the cursor is the ID of the 40th bean.
        request.TailID = datas.get(datas.size() - 1).getID();
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetReserveResponse.class, new IYXHttpCallback<GetReserveResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetReserveResponse ret) {

                MyCourseReserveFetcher.this.raw = ret;
                // Each next page is appended to the beans already held.
                MyCourseReserveFetcher.this.datas.addAll(ret.Data.List);
                MyCourseReserveFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCourseReserveFetcher.this.callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCourseReserveFetcher.this.callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<MyCourseBean> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // Example: a Total of 41 stays true through 40 beans and turns false at 41.
        return this.total > this.datas.size();
    }

    /**
     * Returns the last response received from either fetch path, or null before any success.
     */
    public GetReserveResponse getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // Held beans, total and raw response are kept, so getData still returns them.
        request.cancelRequest();
        callback = null;
    }
}
