package com.lanvonix.gphone.jiaoyan.business.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.main.interfaces.MainContract;
import com.lanvonix.gphone.jiaoyan.business.main.presenter.MainPresenter;

/**
 * 首页：底部四个tab（课程、直播、消息、我的），tab的Fragment按路由创建，切换时show/hide
 */
@Route(path = "/app/main")
public class MainActivity extends JYBaseActivity<MainContract.IPresenter> implements MainContract.IView {

    private static final String[] TAB_PATHS = {"/course/index", "/live/index", "/message/index", "/mine/index"};

    private TextView[] mTabViews;
    private Fragment[] mFragments = new Fragment[TAB_PATHS.length];
    private int mCurrentTab = -1;

    @Override
    public int bindLayout() {
        return R.layout.main_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        // Each tab draws its own title.
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTabViews = new TextView[]{
                contentView.findViewById(R.id.tv_tab_course),
                contentView.findViewById(R.id.tv_tab_live),
                contentView.findViewById(R.id.tv_tab_message),
                contentView.findViewById(R.id.tv_tab_mine)};
    }

    @Override
    public void initListener() {
        for (TextView tab : mTabViews) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        for (int i = 0; i < mTabViews.length; i++) {
            if (v == mTabViews[i]) {
                showTab(i);
            }
        }
    }

    @Override
    public void doBusiness() {
        showTab(0);
        mPresenter.initMessage();
    }

    /**
     * 显示第index个tab，首次显示时按路由创建它的Fragment
     */
    public void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = RouteUtils.getFramentByPath(TAB_PATHS[index]);
            if (mFragments[index] != null) {
                transaction.add(R.id.fl_main_container, mFragments[index], TAB_PATHS[index]);
            }
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_007aff : R.color.color_a6a5ab));
        }
        mCurrentTab = index;
    }

    @Override
    protected MainContract.IPresenter initPresenterImpl() {
        return new MainPresenter(this);
    }
}
