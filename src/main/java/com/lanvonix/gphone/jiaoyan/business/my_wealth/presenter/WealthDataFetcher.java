/*
 * Loads wealth records page by page and keeps every loaded record in one list for the recycler
 * base fragment. fetchFirstPage starts from TailID "0" and replaces the list. fetchNextPage sends
 * the last loaded record's ID and appends. Both reuse one request object, cancelling it before
 * changing its fields. Results are reported through callback, which must be set before a fetch,
 * and the last reply is kept as raw for header data.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.network.GetWealthRequest;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.network.GetWealthResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WealthDataFetcher implements IDataFetcher {
    /**
     * Sent as PageSize on every page request.
     */
    private final static int kPageSize = 20;
    /**
     * Assigned by the owning fragment; the response handlers call it directly, and clear sets it
     * back to null.
     */
    public IDataFetcherCallback callback = null;

    /**
     * Full record count from the latest reply; it stays 0 until a fetch succeeds.
     */
    private int total;
    private GetWealthResponse raw;
    private GetWealthRequest request = new GetWealthRequest();
    /**
     * getData returns this list itself, not a copy, so later pages show up in the same instance.
     */
    private List<GetWealthResponse.Data.ListItem> datas = new ArrayList<>();

    @Override
    public void fetchFirstPage() {
        request.cancelRequest();
        // Unlike fetchNextPage, which sends a record ID, the first page always starts from TailID
        // "0".
        request.TailID = "0";
        request.PageSize = String.valueOf(kPageSize);

        request.startRequest(GetWealthResponse.class, new IYXHttpCallback<GetWealthResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetWealthResponse ret) {
                raw = ret;
                // Clearing before adding makes a repeated first-page load replace the list rather
                // than duplicate it.
                datas.clear();
                datas.addAll(ret.Data.List);
                total = Integer.valueOf(ret.Data.Total);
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
        // A next page needs a last record for its TailID. With an empty list the method logs and
        // returns without calling the callback, so the caller gets neither success nor error.
        if (datas.size() <= 0) {
            YXLogger.e("assert", "no data should fetch first page instead of next page");
            return;
        }
        // If the last loaded record has ID 57, TailID becomes "57".
        request.TailID = "" + datas.get(datas.size() - 1).ID;
        request.PageSize = String.valueOf(kPageSize);
        request.startRequest(GetWealthResponse.class, new IYXHttpCallback<GetWealthResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetWealthResponse ret) {
                raw = ret;
                // New records are appended after the existing ones as received, with no duplicate
                // check.
                datas.addAll(ret.Data.List);
                total = Integer.valueOf(ret.Data.Total);
                callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onNextPageError(error);
            }
        });
    }

    @Override
    public List<GetWealthResponse.Data.ListItem> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // With total 45 and 40 records loaded this is true; with 45 loaded it is false. Before any
        // success both are 0, so it is false.
        return total > datas.size();
    }

    /**
     * The latest reply, from either the first or a next page; the fragment reads its header
     * figures from here.
     */
    public GetWealthResponse getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // Cancels the request and drops the callback but leaves the loaded records in place.
        request.cancelRequest();
        callback = null;
    }
}
