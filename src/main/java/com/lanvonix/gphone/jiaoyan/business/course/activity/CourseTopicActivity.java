/*
 * Hosts the special-topic list: the extras bundle received in initData becomes, unchanged, the
 * arguments of a CourseTopicFragment placed in the container. It has no presenter and no listeners
 * of its own; the fragment does the loading.
 */
package com.lanvonix.gphone.jiaoyan.business.course.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.fragment.CourseTopicFragment;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

/**
 * 专题页：打开时带BannerBean，列表由CourseTopicFragment显示，标题为专题名
 */
@Route(path = "/course/topicActivity")
public class CourseTopicActivity extends JYBaseActivity<IYXBasePresenter> {

    private Bundle mBannerData;

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        // No presenter: this screen does nothing beyond hosting the fragment.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.course_topic_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        mBannerData = bundle;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the fragment with its arguments, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            CourseTopicFragment fragment = new CourseTopicFragment();
            fragment.setArguments(mBannerData);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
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
}
