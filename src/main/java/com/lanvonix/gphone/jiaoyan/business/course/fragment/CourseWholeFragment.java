/*
 * Shows the full course list in a recycler screen, with a sliding banner header above the items.
 * The banner view is built once in initView; CourseAdapter supplies the rows and
 * CourseWholePresenter supplies the data. Each time the presenter calls showHeader, the header is
 * rebuilt from the presenter's banner list. A tap on a slide maps its position back to that same
 * list and opens a topic or a course detail. Autoplay follows onStart and onStop, and a sign-in
 * event received through EventBus reloads the data via doBusiness.
 */
package com.lanvonix.gphone.jiaoyan.business.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragment;
import com.test.yanxiu.common_base.event.JYSignInSuccessEvent;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.adapter.CourseAdapter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseWholeContract;
import com.lanvonix.gphone.jiaoyan.business.course.presenter.CourseWholePresenter;
import com.lanvonix.gphone.jiaoyan.customize.RoundAngleImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/list")
public class CourseWholeFragment extends JyBaseRecyclerFragment<CourseWholeContract.IPresenter> implements CourseWholeContract.IView, OnBannerListener {

    protected View mBannerHead;
    protected Banner mBanner;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        // The header view is inflated once here and reused by every later showHeader call.
        initBannerHeader();
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new CourseAdapter(getActivity());
    }

    @Override
    protected CourseWholeContract.IPresenter initPresenterImpl() {
        return new CourseWholePresenter(this);
    }

    @Override
    public void initListener() {
        // Paired with unregister in onDestroyView. The fragment then receives JYSignInSuccessEvent
        // on the main thread until its view is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onWidgetClick(View view) {

    }

    private void initBannerHeader() {
        mBannerHead = inflateBannerHeader(mRecyclerView, this);
        mBanner = (Banner) mBannerHead.findViewById(R.id.banner);
    }

    /**
     * The banner header of a course list (also used by the category list).
     */
    public static View inflateBannerHeader(RecyclerView recyclerView, OnBannerListener listener) {
        // Passing false means recyclerView only supplies layout params. The view is attached
        // later as an adapter header.
        View bannerHead = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.course_banner_layout, recyclerView, false);
        Banner banner = (Banner) bannerHead.findViewById(R.id.banner);
        // Slides advance every 3000 ms while autoplay runs.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(listener);
        banner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one element of the list given to setImages, which showHeader fills
                // with BannerBean objects, so the cast holds. The application context keeps
                // Glide's request from being tied to a single activity.
                Glide.with(context.getApplicationContext()).load(((BannerBean) path).getResourceUrl()).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                //自定义ImageView
                RoundAngleImageView imageView = new RoundAngleImageView(context);
                // Every slide is drawn in a RoundAngleImageView with rounded corners instead of a
                // plain ImageView.
                imageView.setCornerSize(6);
                return imageView;
            }
        });
        return bannerHead;
    }


    @Override
    public void OnBannerClick(int position) {
        // The position indexes the same header list that showHeader passed to setImages, so it
        // selects the tapped bean.
        openBanner(getActivity(), mPresenter.getHeaderDatas().get(position));
    }

    /**
     * Opens what a banner of a course list shows (also used by the category list).
     */
    public static void openBanner(Activity activity, BannerBean bannerBean) {
        // Example: Type 1 routes to the topic page with the whole bean as data. Type 2, or any
        // other value, opens the course detail using the embedded course's ID and type, so
        // getCourse() must be non-null for those banners.
        if (bannerBean.getType() == BannerBean.TYPE_EXTEND) {
            RouteUtils.startActivityWithData("/course/topicActivity", bannerBean);
        } else {
            CourseManager.invokeCourseDetail(activity, bannerBean.getCourse().getID(), bannerBean.getCourse().getType());
        }
    }

    @Override
    public void showHeader() {
        // Removes the old header and releases the banner first, so repeated calls never stack
        // duplicate headers. With a null or empty list, the screen is left with no header.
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
        // Null until initView has run, so a start before the view exists is skipped.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            // Stops sliding while the fragment is not visible; onStart resumes it.
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JYSignInSuccessEvent event) {
        // Reloads the whole list after sign-in, so data that depends on the user is fetched again.
        if (event != null) {
            doBusiness();
        }
    }
}
