/*
 * Loads course comments page by page into a list the caller shares. initData hands in that list
 * and the course id. fetchFirstPage replaces the list's contents, while fetchNextPage appends the
 * page that follows the last loaded comment, using its ID as TailID. Both methods reuse one
 * request object and cancel any previous run first. On success they store the reply and its Total,
 * then notify callback. hasMoreData compares that Total with the list size.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcher;
import com.test.yanxiu.common_base.base.ui.recycler_base.IDataFetcherCallback;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCommentRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCommentRespone;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommentDataFetcher implements IDataFetcher {

    /**
     * Sent as the string "20" in every page request.
     */
    private static final int kPageSize = 20;


    private String mCourseId;

    /**
     * After initData this is the caller's own list, so pages are written into it in place rather
     * than into a copy.
     */
    private List<CourseDetailBean.CommentBean> datas;

    /**
     * Server-side count from the latest reply; it stays 0 until the first success, so hasMoreData
     * is false until then.
     */
    private int total;
    /**
     * Must be set before either fetch runs; clear sets it back to null.
     */
    public IDataFetcherCallback callback = null;

    private GetCommentRespone raw;

    /**
     * A single instance serves both fetch methods, so starting one fetch cancels whatever the
     * other had in flight.
     */
    private GetCommentRequest request = new GetCommentRequest();


    public CommentDataFetcher() {
        super();

        this.datas = new ArrayList<>();
    }

    /**
     * Keeps the passed reference, replacing the empty list the constructor made.
     */
    public void initData(List<CourseDetailBean.CommentBean> datas, String courseId) {
        this.datas = datas;
        mCourseId = courseId;
    }

    @Override
    public void fetchFirstPage() {
        // Stops any earlier page load first, so a late reply cannot mix into the fresh first page.
        request.cancelRequest();

        request.CourseID = mCourseId;
        // "0" asks for the page with no preceding comment, the start of the list.
        request.TailID = "0";
        request.PageSize = "" + kPageSize;
        request.startRequest(GetCommentRespone.class, new IYXHttpCallback<GetCommentRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {
            }

            @Override
            public void onSuccess(YXRequestBase request, GetCommentRespone ret) {
                CommentDataFetcher.this.raw = ret;
                // Clears before adding, so a refresh replaces old items instead of duplicating
                // them.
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

        // With nothing loaded there is no tail ID to page from, so this reports an error with an
        // empty message and sends no request.
        if(datas==null || datas.isEmpty()){
            callback.onNextPageError(new Error(""));
            return;
        }


        // For example, if the last loaded comment has ID "88", the next page is requested after
        // "88".
        request.TailID = datas.get(datas.size()-1).getID();
        request.CourseID = mCourseId;
        request.PageSize = "" + kPageSize;
        request.startRequest(GetCommentRespone.class, new IYXHttpCallback<GetCommentRespone>() {
            @Override
            public void onRequestCreated(Request rawRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetCommentRespone ret) {
                CommentDataFetcher.this.raw = ret;
                datas.addAll(ret.getData().getList());
                total = ret.getData().getTotal();
                callback.onNextPageSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onNextPageError(error);
            }
        });

    }

    @Override
    public List<CourseDetailBean.CommentBean> getData() {
        return datas;
    }

    @Override
    public boolean hasMoreData() {
        // For example, Total 45 with 40 loaded gives true; once the next page brings the count to
        // 45, it gives false.
        return total > datas.size();
    }


    public GetCommentRespone getRaw() {
        return raw;
    }

    @Override
    public void clear() {
        // Cancels any pending page and drops the callback; a new callback must be set before the
        // fetcher is used again.
        request.cancelRequest();
        callback = null;
    }


}
