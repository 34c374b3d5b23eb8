/*
 * Paged loading contract: load the first or next page, clear, report whether more pages remain,
 * and expose the collected items.
 */
package com.test.yanxiu.common_base.base.ui.recycler_base;

import java.util.List;

public interface IDataFetcher {

    /**
     * 刷新请求
     */
    void fetchFirstPage();

    /**
     * 获取下一页数据
     */
    void fetchNextPage();

    void clear();

    /**
     * 判断是否还有更多数据
     */
    boolean hasMoreData();

    /**
     * 获取所有数据
     */
    <T> List<T> getData();
}
