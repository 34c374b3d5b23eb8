/*
 * A base presenter that starts network requests on behalf of its view and remembers each pending
 * request's UUID, keyed by the request's hashCode. Callbacks reach the caller only while the view
 * is still attached, and clear detaches the view and cancels whatever is still pending.
 */
package com.lanvonix.lib.yx_basic_library.base.basemvp;

import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import java.util.HashMap;
import java.util.UUID;

import okhttp3.Request;

/**
 * desc:对P基类的Impl进一步封装
 *
 */
public abstract class YXBasePresenterImpl<P extends IYXBaseView> implements IYXBasePresenter {
    protected P mView;
    private HashMap<Integer, UUID> uuids;

    public YXBasePresenterImpl(P view){
        this.mView = view;
        uuids = new HashMap<>();
        // Registering on the view from the constructor is what fills YXBaseMvpFragment's
        // mPresenter.
        mView.setPresenter(this);
    }

    /**
     * Wraps the caller's callback so that each completed request is removed from the tracking map
     * and no callback runs after clear.
     */
    protected <T> void addRequest(final YXRequestBase request, Class<T> clazz, final IYXHttpCallback<T> callback){
        UUID uuid = request.startRequest(clazz, new IYXHttpCallback<T>() {
            @Override
            public void onRequestCreated(Request request) {
                if(mView != null && callback != null){
                    callback.onRequestCreated(request);
                }
            }

            @Override
            public void onSuccess(YXRequestBase request, T ret) {
                uuids.remove(request.hashCode());
                if(mView != null && callback != null){
                    callback.onSuccess(request, ret);
                }
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                uuids.remove(request.hashCode());
                if(mView != null && callback != null){
                    callback.onFail(request, error);
                }
            }
        });
        uuids.put(request.hashCode(), uuid);
    }

    @Override
    public void clear() {
        // Once the view is null, every wrapped callback above stops forwarding to the caller.
        mView = null;
        for(UUID uuid : uuids.values()){
            YXRequestBase.cancelRequestWithUUID(uuid);
        }
    }
}
