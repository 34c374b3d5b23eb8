/*
 * Ties the activity lifecycle to a presenter. The subclass creates the presenter in onCreate,
 * after the super call. onDestroy calls the presenter's clear and drops the reference, so a
 * destroyed activity no longer holds it.
 */
package com.lanvonix.lib.yx_basic_library.base.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * desc:MVP基类Activity
 *
 */
public abstract class YXBaseMvpActivity<P extends IYXBasePresenter> extends AppCompatActivity implements IYXBaseView<P> {

    /**
     * p在View内部可以直接用mPresenter.调用
     */
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in YXBaseMvpFragment, mPresenter is set by the presenter's call to setPresenter.
        initPresenterImpl();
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
    protected void onDestroy() {
        super.onDestroy();
        // Skips clearing when no presenter has registered itself through setPresenter.
        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }
    }
}
