/*
 * Pages through the finished list for a recycler screen. fetchFirstPage loads from TailID "0" and
 * replaces the held list, while fetchNextPage sends the last held item's ID as the cursor and
 * appends the result. One GetFinishRequest object is reused and cancelled before each call, and
 * both paths store the latest response and its parsed Total, which hasMoreData compares with the
 * list size. Results reach the caller only through callback, so it must be set before fetching;
 * clear() cancels the request and drops the callback.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetFinishRequest;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetFinishResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyCertFinishFetcher implements IDataFetcher {

    /**
     * Number of items asked for per page, written into PageSize as the string "20".
     */
    private static final int kPageSize = 20;

    /**
     * Every handler calls this without a null check, so it must be set before a response arrives.
     */
    public IDataFetcherCallback callback = null;

    private GetFinishResponse raw;
    /**
     * Total from the latest response; it stays zero until the first success, which keeps
     * hasMoreData false.
     */
    private int total;
    private GetFinishRequest request = new GetFinishRequest();
    /**
     * Items from every loaded page in order; the last element's ID is the next-page cursor.
     */
    private List<GetFinishResponse.Data.ListItem> datas = new ArrayList<>();

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        request.TailID = "0";
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetFinishResponse.class, new IYXHttpCallback<GetFinishResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetFinishResponse ret) {

                MyCertFinishFetcher.this.raw = ret;
                // Clearing before adding makes a repeated first-page load replace the list rather
                // than append to it.
                MyCertFinishFetcher.this.datas.clear();
                MyCertFinishFetcher.this.datas.addAll(ret.Data.List);
                // A non-numeric Total throws NumberFormatException here, before the callback is
                // told anything.
                MyCertFinishFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCertFinishFetcher.this.callback.onFirstPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCertFinishFetcher.this.callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        request.cancelRequest();
        // With nothing loaded there is no tail ID, so this logs and returns without any callback;
        // the cancel above has still run.
        if (datas.size() <= 0)
        {
            YXLogger.e("assert", "no data should fetch first page instead of next page");
            return;
        }

        // Example: after a 20-item first page, the cursor is the 20th item's ID.
        request.TailID = datas.get(datas.size() - 1).ID;
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetFinishResponse.class, new IYXHttpCallback<GetFinishResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetFinishResponse ret) {

                MyCertFinishFetcher.this.raw = ret;
                MyCertFinishFetcher.this.datas.addAll(ret.Data.List);
                MyCertFinishFetcher.this.total = Integer.valueOf(ret.Data.Total);

                MyCertFinishFetcher.this.callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                MyCertFinishFetcher.this.callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<GetFinishResponse.Data.ListItem> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // Example: a Total of 45 gives true at 20 and 40 held items, and false at 45.
        return this.total > this.datas.size();
    }

    /**
     * Latest first- or next-page response; null before any success.
     */
    public GetFinishResponse getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // Only the request and callback are dropped; datas, total and raw keep their values.
        request.cancelRequest();
        callback = null;
    }
}
