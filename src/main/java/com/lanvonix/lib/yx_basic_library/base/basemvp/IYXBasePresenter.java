package com.lanvonix.lib.yx_basic_library.base.basemvp;

/**
 * desc:Mvp中的基P层接口
 *
 */
public interface IYXBasePresenter {
    /**
     * 清除view和取消请求
     */
    void clear();
}
