/*
 * A base fragment that ties a presenter's lifetime to its view. It asks the subclass to build the
 * presenter each time a view is created, and it clears and drops the presenter when the view is
 * destroyed.
 */
package com.lanvonix.lib.yx_basic_library.base.basemvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * desc:MVP基类Fragment
 *
 */
public abstract class YXBaseMvpFragment<P extends IYXBasePresenter> extends Fragment implements IYXBaseView<P> {

    /**
     * p在View内部可以直接用mPresenter.调用
     */
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The return value is ignored here, so mPresenter is set only if the presenter calls
        // setPresenter, as YXBasePresenterImpl's constructor does.
        initPresenterImpl();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化具体的P和V的关联实现
     *
     * @return
     */
    protected abstract P initPresenterImpl();

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // clear runs before the reference is dropped, so the presenter can cancel its requests
            // and stop calling back into this view.
            mPresenter.clear();
            mPresenter = null;
        }
    }
}
