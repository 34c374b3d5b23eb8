/*
 * Loads interaction messages page by page into the inherited datas list, and sends replies to
 * questions. Paging results go to the inherited callback, while reply results go to mView.
 * fetchNextPage depends on fetchFirstPage having already filled datas, because it builds its
 * request from the last loaded item.
 */
package com.lanvonix.gphone.jiaoyan.module.message.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragmentPresenter;
import com.test.yanxiu.common_base.net.ReplyQuestionRequest;
import com.test.yanxiu.common_base.net.ReplyQuestionRespone;
import com.lanvonix.gphone.jiaoyan.module.message.bean.InteractMessageBean;
import com.lanvonix.gphone.jiaoyan.module.message.interfaces.MessageInteractContract;
import com.lanvonix.gphone.jiaoyan.module.message.net.GetInteractRequest;
import com.lanvonix.gphone.jiaoyan.module.message.net.GetInteractResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class MessageInteractPresenter extends JyBaseRecyclerFragmentPresenter<MessageInteractContract.IView> implements MessageInteractContract.IPresenter {

    public MessageInteractPresenter(MessageInteractContract.IView view) {
        super(view);
    }

    @Override
    public void fetchFirstPage() {
        GetInteractRequest request = new GetInteractRequest();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetInteractResponse.class, new IYXHttpCallback<GetInteractResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetInteractResponse ret) {
                // The list is cleared only once the new first page has arrived, so a failed
                // refresh keeps the rows already on screen.
                datas.clear();
                dealResponseDatas(ret.getData().getList());
                callback.onFirstPageSuccess();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // On failure datas is left untouched and only the error is forwarded.
                callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        GetInteractRequest request = new GetInteractRequest();
        // Later pages are requested from the ID of the last item already loaded. datas must hold
        // at least one item here, and that item must be an InteractMessageBean for the cast to
        // work.
        request.TailID = ((InteractMessageBean) datas.get(datas.size() - 1)).getID();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetInteractResponse.class, new IYXHttpCallback<GetInteractResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetInteractResponse ret) {
                // datas is not cleared here, unlike on the first page, so the rows already loaded
                // stay in place.
                dealResponseDatas(ret.getData().getList());
                callback.onNextPageSuccess();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onNextPageError(error);
            }
        });
    }

    @Override
    public void replyQuestion(final InteractMessageBean bean, String QuestionID, String ReplyContent, String Anonymity) {
        // The loading view is shown before the request is sent and hidden on both success and
        // failure, so every outcome clears it.
        mView.showLoadingView();
        ReplyQuestionRequest request = new ReplyQuestionRequest();
        request.QuestionID = QuestionID;
        request.ReplyContent = ReplyContent;
        request.Anonymity = Anonymity;
        addRequest(request, ReplyQuestionRespone.class, new IYXHttpCallback<ReplyQuestionRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, ReplyQuestionRespone ret) {
                mView.hideLoadingView();
                // The response body is not read. The view gets back the same bean it passed in, so
                // it can update the item that was replied to.
                mView.replyQuestionSuccess(bean);
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                mView.replyQuestionFail(error.getMessage());
            }
        });
    }
}
