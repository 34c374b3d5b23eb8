package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

import java.util.List;

/**
 * A titled screen with one tab per list: getTabNames() names the pages that getFragments() gives,
 * pairing them by index.
 */
public abstract class MyBaseCourseCertActivity extends JYBaseActivity<IYXBasePresenter> {

    protected TextView tv_title;

    protected abstract List<String> getTabNames();

    protected abstract List<Fragment> getFragments();

    @Override
    public int bindLayout() {
        return R.layout.my_course_cert_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tv_title = getJyDefaultToolbar().getTitleText();
        final List<String> names = getTabNames();
        final List<Fragment> fragments = getFragments();
        ViewPager viewPager = contentView.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names.get(position);
            }
        });
        ((TabLayout) contentView.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }
}
