/*
 * Builds the course screen's tabs from the category list. doBusiness asks the presenter for the
 * categories while the base status layout shows loading, and success fills a pager adapter and
 * binds the tab layout to it. A failure shows the error view, and retry repeats the same request.
 */
package com.lanvonix.gphone.jiaoyan.business.course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.adapter.CoursePagerAdapter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseCategoryBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseContract;
import com.lanvonix.gphone.jiaoyan.business.course.presenter.CoursePresenter;

import java.util.List;

/**
 * 课程tab：分类tab，第一页为全部课程，其余为各分类的课程
 */
@Route(path = "/course/index")
public class CourseFragment extends JYBaseFragment<CourseContract.IPresenter> implements CourseContract.IView {

    private TabLayout tab_layout;
    private ViewPager view_pager;

    @Override
    protected CourseContract.IPresenter initPresenterImpl() {
        return new CoursePresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_fragment;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tab_layout = contentView.findViewById(R.id.tab_layout);
        view_pager = contentView.findViewById(R.id.view_pager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
        mPresenter.getCategory();
    }

    @Override
    public void showLoadingView() {
        getStatusLayout().showLoading(false);
    }

    @Override
    public void hideLoadingView() {
        getStatusLayout().hideLoading();
    }

    @Override
    public void onSuccess(List<CourseCategoryBean> categoryBeanList) {
        // The child manager holds only the pages, which all carry arguments, as the adapter needs.
        CoursePagerAdapter adapter = new CoursePagerAdapter(getChildFragmentManager());
        // The adapter receives the whole category list; which page shows what is decided inside
        // the adapter.
        adapter.setCategorys(categoryBeanList);
        view_pager.setAdapter(adapter);
        // Tab titles come from the adapter, so the tabs are bound only after the adapter is set.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void onFail(String errorMsg) {
        // The message from the presenter is shown as it is in the base error view.
        showErrorView(errorMsg);
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // The base retry handling runs first, then the category request is repeated as in
        // doBusiness.
        mPresenter.getCategory();
    }
}
