/*
 * Lists a special topic's courses under a header of its pictures. initData reads the BannerBean
 * from the arguments, which are the host activity's extras, and hands its special id to the
 * presenter. The presenter keeps the loaded TopicBean, and showHeader builds the picture header
 * from it. showTitle puts a given title on the host's toolbar.
 */
package com.lanvonix.gphone.jiaoyan.business.course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragment;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.adapter.CourseAdapter;
import com.lanvonix.gphone.jiaoyan.business.course.bean.BannerBean;
import com.lanvonix.gphone.jiaoyan.business.course.interfaces.CourseTopicContract;
import com.lanvonix.gphone.jiaoyan.business.course.presenter.CourseTopicPresenter;

import java.util.List;

/**
 * 专题的课程列表，列表上方为专题的图片；arguments为打开专题页的BannerBean
 */
public class CourseTopicFragment extends JyBaseRecyclerFragment<CourseTopicContract.IPresenter> implements CourseTopicContract.IView {

    private LinearLayout ll_pictures;

    @Override
    public void initData(@NonNull Bundle bundle) {
        super.initData(bundle);
        // Read under the host activity's route key, because the arguments are that activity's
        // extras bundle, unchanged.
        BannerBean bannerBean = (BannerBean) bundle.getSerializable("/course/topicActivity");
        mPresenter.setSpecialID(bannerBean.getSpecialId());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        // Inflated once, with the recycler as parent only for layout params; it is attached later
        // as an adapter header.
        ll_pictures = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.course_topic_header, mRecyclerView, false);
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new CourseAdapter(getActivity());
    }

    @Override
    protected CourseTopicContract.IPresenter initPresenterImpl() {
        return new CourseTopicPresenter(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void showHeader() {
        // Header and pictures are cleared first, so a repeated call rebuilds instead of adding
        // duplicates; with no pictures, no header is shown.
        mAdapter.removeAllHeaderView();
        ll_pictures.removeAllViews();
        List<String> pictures = mPresenter.getTopicBean().getPictureList();
        if (pictures != null && !pictures.isEmpty()) {
            for (String picture : pictures) {
                ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.course_topic_picture, ll_pictures, false);
                // Glide is started with the fragment, which ties each load to the fragment's
                // lifecycle.
                Glide.with(this).load(picture).into(imageView);
                ll_pictures.addView(imageView);
            }
            mAdapter.addHeaderView(ll_pictures);
        }
    }

    /**
     * The host must be a JYBaseActivity, as CourseTopicActivity is, for the cast to succeed.
     */
    @Override
    public void showTitle(String title) {
        ((JYBaseActivity) getActivity()).getJyDefaultToolbar().getTitleText().setText(title);
    }
}
