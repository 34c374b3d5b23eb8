/*
 * Shows one category's courses in the shared recycler base, with a banner header built by
 * CourseWholeFragment's static helpers. The presenter holds the category id and the banner list.
 * showHeader redraws the header from that list, and a banner click opens the tapped entry through
 * the same helper class. Autoplay follows onStart and onStop, and a sign-in event re-runs
 * doBusiness to reload the list.
 */
package com.lanvonix.gphone.jiaoyan.business.course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragment;
import com.test.yanxiu.common_base.event.JYSignInSuccessEvent;
import com.test.yanxiu.common_base.route.data.RouteCourseCategoryData;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.adapter.CourseAdapter;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseCategoryContract;
import com.lanvonix.gphone.jiaoyan.business.course.presenter.CourseCategoryPresenter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一个分类的课程列表，列表上方为该分类的banner（同CourseWholeFragment）
 */
@Route(path = "/course/CategoryFragment")
public class CourseCategoryFragment extends JyBaseRecyclerFragment<CourseCategoryContract.IPresenter> implements CourseCategoryContract.IView, OnBannerListener {

    protected View mBannerHead;
    protected Banner mBanner;

    @Override
    public void initData(@NonNull Bundle bundle) {
        super.initData(bundle);
        // The category must be set before doBusiness fetches the first page.
        RouteCourseCategoryData data = (RouteCourseCategoryData) bundle.getSerializable("/course/CategoryFragment");
        mPresenter.setCategoryID(data.getID());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        // The header is inflated against the recycler, and this fragment is passed as the
        // OnBannerListener, so taps arrive in OnBannerClick.
        mBannerHead = CourseWholeFragment.inflateBannerHeader(mRecyclerView, this);
        mBanner = (Banner) mBannerHead.findViewById(R.id.banner);
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new CourseAdapter(getActivity());
    }

    @Override
    protected CourseCategoryContract.IPresenter initPresenterImpl() {
        return new CourseCategoryPresenter(this);
    }

    @Override
    public void initListener() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes the same header list that showHeader handed to setImages.
        CourseWholeFragment.openBanner(getActivity(), mPresenter.getHeaderDatas().get(position));
    }

    @Override
    public void showHeader() {
        // The old header and banner state are dropped first, so repeated calls never stack
        // headers; the header comes back only when the list has at least one entry.
        mAdapter.removeAllHeaderView();
        mBanner.releaseBanner();
        if (mPresenter.getHeaderDatas() != null && mPresenter.getHeaderDatas().size() > 0) {
            mBanner.setImages(mPresenter.getHeaderDatas());
            mBanner.start();
            mAdapter.addHeaderView(mBannerHead);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JYSignInSuccessEvent event) {
        // After sign-in, the same loading that runs on first show runs again.
        doBusiness();
    }
}
