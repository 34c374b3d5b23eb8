package com.lanvonix.lib.yx_basic_library.base.basemvp;

/**
 * desc:Mvp中的基V层接口
 *
 */
public interface IYXBaseView<P extends IYXBasePresenter> {
    /**
     * 设置presenter
     * @param presenter p对象
     */
    void setPresenter(P presenter);

    /**
     * 显示loading
     */
    void showLoadingView();

    /**
     * 显示loading并隐藏内容
     */
    void showLoadingViewAndHideenContentView();

    /**
     * 隐藏loading
     */
    void hideLoadingView();

    /**
     * 隐藏异常提示页面
     */
    void hideExceptionView();

    /**
     * 显示异常(网络错误除外)提示页面
     *
     * @param errorMessage
     */
    void showErrorView(String errorMessage);

    /**
     * 显示网络错误提示页面
     */
    void showNetErrorView();

    /**
     * 显示无数据提示
     */
    void showNoDataView();

    /**
     * 点击了重试
     */
    void onRetryClick();
}
