/*
 * Loads system messages page by page into the inherited datas list, through the base recycler
 * presenter. The first page replaces datas once its response arrives. Later pages are requested
 * after the last loaded item, and every outcome is reported through the inherited callback.
 */
package com.lanvonix.gphone.jiaoyan.module.message.presenter;

import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.module.message.bean.SystemMessageBean;
import com.lanvonix.gphone.jiaoyan.module.message.interfaces.MessageSystemContract;
import com.lanvonix.gphone.jiaoyan.module.message.net.GetSystemRequest;
import com.lanvonix.gphone.jiaoyan.module.message.net.GetSystemResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class MessageSystemPresenter extends JyBaseRecyclerFragmentPresenter<MessageSystemContract.IView> implements MessageSystemContract.IPresenter {

    public MessageSystemPresenter(MessageSystemContract.IView view) {
        super(view);
    }

    @Override
    public void fetchFirstPage() {
        GetSystemRequest request = new GetSystemRequest();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetSystemResponse.class, new IYXHttpCallback<GetSystemResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetSystemResponse ret) {
                // The list is cleared only on success, so a failed refresh leaves the current rows
                // visible.
                datas.clear();
                dealResponseDatas(ret.getData().getList());
                callback.onFirstPageSuccess();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                callback.onFirstPageError(error);
            }
        });
    }

    @Override
    public void fetchNextPage() {
        GetSystemRequest request = new GetSystemRequest();
        // The tail ID is taken from the last loaded item. datas must be non-empty here, because
        // index size()-1 would otherwise be -1, and its items must be SystemMessageBean for the
        // cast.
        request.TailID = ((SystemMessageBean) datas.get(datas.size() - 1)).getID();
        request.PageSize = String.valueOf(pageSize);
        addRequest(request, GetSystemResponse.class, new IYXHttpCallback<GetSystemResponse>() {
            @Override
            public void onSuccess(YXRequestBase request, GetSystemResponse ret) {
                dealResponseDatas(ret.getData().getList());
                callback.onNextPageSuccess();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // A failed next page only reports the error; datas keeps what it already held.
                callback.onNextPageError(error);
            }
        });
    }
}
