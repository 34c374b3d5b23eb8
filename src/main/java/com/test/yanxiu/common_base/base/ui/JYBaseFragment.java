/*
 * This is the fragment counterpart of JYBaseActivity. onCreateView first calls the superclass,
 * then initData with the arguments (an empty Bundle if there are none). It wraps bindLayout's
 * layout in a JYStatusLayout and runs initView, initListener and doBusiness before returning.
 * There is no title step here.
 */
package com.test.yanxiu.common_base.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBaseMvpFragment;

/**
 * Fragment基类：initData(arguments，不为null) -> 布局 -> initView -> initListener -> doBusiness，
 * 与JYBaseActivity相同的状态页。
 */
public abstract class JYBaseFragment<P extends IYXBasePresenter> extends YXBaseMvpFragment<P> implements JYBaseBusiness, JYStatusView<P> {

    private JYStatusLayout mStatusLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates the presenter, which initData may already need.
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        initData(arguments != null ? arguments : new Bundle());

        mStatusLayout = new JYStatusLayout(getContext());
        View contentView = mStatusLayout.setContentView(bindLayout());
        mStatusLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
        initView(savedInstanceState, contentView);
        initListener();
        doBusiness();
        // The status layout, not the page layout, becomes the fragment's root view, so the loading
        // and error layers cover the whole page.
        return mStatusLayout;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that use this fragment as their listener are passed to onWidgetClick.
        onWidgetClick(v);
    }

    @Override
    public JYStatusLayout getStatusLayout() {
        return mStatusLayout;
    }
}
