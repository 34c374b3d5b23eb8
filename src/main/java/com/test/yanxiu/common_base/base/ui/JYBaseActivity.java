/*
 * The activity builds its own view tree: a vertical LinearLayout root holding a JYStatusLayout,
 * which wraps the layout from bindLayout. onCreate calls initData with the intent extras (an empty
 * Bundle when there are none), then builds the layout and calls initTitle, initView, initListener
 * and doBusiness in that order, so initView already sees inflated views and the toolbar. The retry
 * button in the status layer calls onRetryClick. The JYStatusView defaults drive the loading and
 * error states through getStatusLayout.
 */
package com.test.yanxiu.common_base.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.base.ui.toolbar.CommonToolbar;
import com.lanvonix.lib.yx_basic_library.YXBaseActivity;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

/**
 * 页面基类：initData(intent的extras，不为null) -> 布局 -> initTitle -> initView -> initListener -> doBusiness。
 * 提供默认标题栏，以及loading、错误、无数据、网络错误的状态页。
 */
public abstract class JYBaseActivity<P extends IYXBasePresenter> extends YXBaseActivity<P> implements JYBaseBusiness, JYStatusView<P> {

    private LinearLayout ll_base_root;
    private JYStatusLayout mStatusLayout;
    private CommonToolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        initData(extras != null ? extras : new Bundle());

        ll_base_root = new LinearLayout(this);
        ll_base_root.setOrientation(LinearLayout.VERTICAL);
        ll_base_root.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        mStatusLayout = new JYStatusLayout(this);
        // Height 0 with weight 1 makes the status layout take whatever height the toolbar, later
        // inserted at index 0 above it, leaves free.
        ll_base_root.addView(mStatusLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(ll_base_root);
        // The returned view is the root of the page layout, and it is passed on to initView.
        View contentView = mStatusLayout.setContentView(bindLayout());
        mStatusLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });

        initTitle();
        initView(savedInstanceState, contentView);
        initListener();
        doBusiness();
    }

    /**
     * 默认显示带返回的标题栏，子类可覆盖
     */
    protected void initTitle() {
        getJyDefaultToolbar();
    }

    public CommonToolbar getJyDefaultToolbar() {
        // The toolbar is built lazily once, so calling this again from a subclass returns the same
        // bar and does not add a second one.
        if (mToolbar == null) {
            mToolbar = new CommonToolbar.Builder(ll_base_root)
                    .addBackButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .apply();
        }
        return mToolbar;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that use this activity as their listener go to the subclass's
        // onWidgetClick.
        onWidgetClick(v);
    }

    @Override
    public JYStatusLayout getStatusLayout() {
        return mStatusLayout;
    }
}
