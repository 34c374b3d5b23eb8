/*
 * Pages through the unfinish list for a recycler screen. fetchFirstPage starts at TailID "0" and
 * replaces the held items, while fetchNextPage uses the last held item's ID as the cursor and
 * appends what comes back. A single GetUnFinishRequest is reused and cancelled before every start,
 * and each success records the response and its parsed Total, which hasMoreData measures against
 * the list. The caller learns of results only through callback, which must be set before fetching;
 * clear() cancels and unsets it.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetUnFinishRequest;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetUnFinishResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyCertUnFinishFetcher implements IDataFetcher {

    /**
     * Page size, sent in PageSize as the string "20".
     */
    private static final int kPageSize = 20;

    /**
     * The handlers call this directly, with no null check, so assign it before either fetch method
     * runs.
     */
    public IDataFetcherCallback callback = null;

    private GetUnFinishResponse raw;
    /**
     * Parsed Total of the most recent response; zero before the first success, so hasMoreData
     * starts false.
     */
    private int total;
    private GetUnFinishRequest request = new GetUnFinishRequest();
    /**
     * All items loaded so far, in page order; the final item's ID drives the next request.
     */
    private List<GetUnFinishResponse.Data.ListItem> datas = new ArrayList<>();

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        request.TailID = "0";
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetUnFinishResponse.class, new IYXHttpCallback<GetUnFinishResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetUnFinishResponse ret) {

                MyCertUnFinishFetcher.this.raw = ret;
                // Emptying the list first makes a refresh replace the held items instead of
                // doubling them.
                MyCertUnFinishFetcher.this.datas.clear();
                MyCertUnFinishFetcher.this.datas.addAll(ret.Data.List);
                // Integer.valueOf throws NumberFormatException on a non-numeric Total, so the
                // callback would not run.
                MyCertUnFinishFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCertUnFinishFetcher.this.callback.onFirstPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCertUnFinishFetcher.this.callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        request.cancelRequest();
        // An empty list gives no cursor, so the method logs and returns with no callback, after
        // the cancel has already happened.
        if (datas.size() <= 0)
        {
            YXLogger.e("assert", "no data should fetch first page instead of next page");
            return;
        }

        // Example: with 40 items held, the cursor is the ID of item 40.
        request.TailID = datas.get(datas.size() - 1).ID;
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetUnFinishResponse.class, new IYXHttpCallback<GetUnFinishResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetUnFinishResponse ret) {

                MyCertUnFinishFetcher.this.raw = ret;
                // Next pages are appended without clearing, so the list grows across calls.
                MyCertUnFinishFetcher.this.datas.addAll(ret.Data.List);
                MyCertUnFinishFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCertUnFinishFetcher.this.callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCertUnFinishFetcher.this.callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<GetUnFinishResponse.Data.ListItem> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // Example: with a Total of 25, this is true after the first 20 items and false after 25.
        return this.total > this.datas.size();
    }

    /**
     * Returns whichever response arrived last, or null before any success.
     */
    public GetUnFinishResponse getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // The held items, total and raw response are left untouched.
        request.cancelRequest();
        callback = null;
    }
}
