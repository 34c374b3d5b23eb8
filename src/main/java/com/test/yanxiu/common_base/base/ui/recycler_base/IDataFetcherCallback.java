/*
 * Receives the outcome of first-page and next-page requests, with an Error on failure, so a list
 * view can update.
 */
package com.test.yanxiu.common_base.base.ui.recycler_base;

public interface IDataFetcherCallback {

    /**
     * 第一页请求成功
     */
    void onFirstPageSuccess();

    /**
     * 第一页请求失败
     */
    void onFirstPageError(Error e);

    /**
     * 请求下一页成功
     */
    void onNextPageSuccess();

    /**
     * 请求下一页失败
     */
    void onNextPageError(Error e);

}
