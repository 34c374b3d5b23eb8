/*
 * These are default IYXBaseView state methods for any view that can supply a JYStatusLayout.
 * Loading calls map to showLoading, with or without hiding the content, and to hideLoading. Error
 * and network-error calls show the exception layer with a retry button, and no-data shows it
 * without one. The default onRetryClick only hides the exception layer, so implementers add their
 * own reload.
 */
package com.test.yanxiu.common_base.base.ui;

import com.test.yanxiu.common_base.R;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

/**
 * The IYXBaseView loading and exception views of JYBaseActivity and JYBaseFragment, shown in
 * their JYStatusLayout.
 */
public interface JYStatusView<P extends IYXBasePresenter> extends IYXBaseView<P> {

    JYStatusLayout getStatusLayout();

    @Override
    default void showLoadingView() {
        getStatusLayout().showLoading(false);
    }

    @Override
    default void showLoadingViewAndHideenContentView() {
        getStatusLayout().showLoading(true);
    }

    @Override
    default void hideLoadingView() {
        getStatusLayout().hideLoading();
    }

    @Override
    default void hideExceptionView() {
        getStatusLayout().hideException();
    }

    @Override
    default void showErrorView(String errorMessage) {
        getStatusLayout().showException(errorMessage, true);
    }

    @Override
    default void showNetErrorView() {
        getStatusLayout().showException(YXRequestBase.NET_ERROR_MESSAGE, true);
    }

    @Override
    default void showNoDataView() {
        // The no_data text is read through the status layout's context, so the layout must exist
        // when this is called.
        getStatusLayout().showException(getStatusLayout().getContext().getString(R.string.no_data), false);
    }

    @Override
    default void onRetryClick() {
        hideExceptionView();
    }
}
