/*
 * Follows one request: first the built okhttp Request, then at most one success or failure result.
 */
package com.lanvonix.lib.yx_basic_library.network;

import okhttp3.Request;

/**
 * desc:网络请求回调，onSuccess和onFail都在主线程回调，第一个参数为发起请求的YXRequestBase对象
 */
public interface IYXHttpCallback<T> {

    void onRequestCreated(Request request);

    void onSuccess(YXRequestBase request, T ret);

    void onFail(YXRequestBase request, Error error);
}
