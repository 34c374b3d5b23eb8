package com.lanvonix.gphone.jiaoyan.business.main.presenter;

import com.test.yanxiu.common_base.db.SpManager;
import com.lanvonix.gphone.jiaoyan.business.main.interfaces.MainContract;
import com.lanvonix.gphone.jiaoyan.business.welcome.net.MessageInitRequest;
import com.lanvonix.gphone.jiaoyan.business.welcome.net.MessageInitResponse;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

public class MainPresenter extends YXBasePresenterImpl<MainContract.IView> implements MainContract.IPresenter {

    public MainPresenter(MainContract.IView view) {
        super(view);
    }

    @Override
    public void initMessage() {
        MessageInitRequest request = new MessageInitRequest();
        request.InteractTailID = SpManager.getLatestInteractMessageId();
        request.SystemTailID = SpManager.getLatestSystemMessageId();

        request.startRequest(MessageInitResponse.class, new IYXHttpCallback<MessageInitResponse>() {
            @Override
            public void onRequestCreated(Request bodyRequest) {

            }

            @Override
            public void onSuccess(YXRequestBase request, MessageInitResponse ret) {
                SpManager.setUnreadInteractMessageNum(ret.getData().getInteractCount());
                SpManager.setUnreadSystemMessageNum(ret.getData().getSystemCount());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {

            }
        });
    }
}
