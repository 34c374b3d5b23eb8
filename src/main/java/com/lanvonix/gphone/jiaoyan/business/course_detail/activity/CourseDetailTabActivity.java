/*
 * Hosts the intro, directory and comment tabs of one course, from the CourseDetailBean it is
 * opened with. Each tab fragment gets its own copy of the extras, and the join bar is drawn from
 * the held bean. After joining, or whenever refreshData is called, the presenter reloads the bean,
 * which is then pushed into the directory and comment fragments. The comment tab's evaluation
 * result arrives here and is forwarded to that fragment.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.fragment.CommentFragment;
import com.lanvonix.gphone.jiaoyan.business.course_detail.fragment.DirectoryFragment;
import com.lanvonix.gphone.jiaoyan.business.course_detail.fragment.IntrodutionFragment;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CourseDetailTabContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.presenter.CourseDetailTabPresenter;
import com.lanvonix.gphone.jiaoyan.customize.viewgroup.CourseDetailLearningStatusView;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

/**
 * 课程的介绍、目录、评价三个tab，打开时带CourseDetailBean，原样交给各tab；
 * 未加入学习时底部可加入学习
 */
@Route(path = "/app/CourseDetailTabActivity")
public class CourseDetailTabActivity extends JYBaseActivity<CourseDetailTabContract.IPresenter> implements CourseDetailTabContract.IView, CourseDetailLearningStatusView.OnCustomCilckListener {

    /**
     * Titles are in the same order as mFragments; the two arrays must stay aligned.
     */
    private static final String[] TAB_NAMES = {"介绍", "目录", "评价"};

    private TabLayout tab_layout;
    private ViewPager view_pager;
    private CourseDetailLearningStatusView status_view;

    /**
     * The whole extras bundle, kept so each tab can receive a copy.
     */
    private Bundle mArguments;
    private CourseDetailBean mCourseDetailBean;
    private Fragment[] mFragments;

    @Override
    protected CourseDetailTabContract.IPresenter initPresenterImpl() {
        return new CourseDetailTabPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_tab_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        mArguments = bundle;
        mCourseDetailBean = (CourseDetailBean) bundle.getSerializable("/app/CourseDetailTabActivity");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The toolbar shows the course name from the bean given when the page was opened.
        getJyDefaultToolbar().getTitleText().setText(mCourseDetailBean.getName());
        tab_layout = contentView.findViewById(R.id.tab_layout);
        view_pager = contentView.findViewById(R.id.view_pager);
        status_view = contentView.findViewById(R.id.status_view);
        mFragments = new Fragment[]{new IntrodutionFragment(), new DirectoryFragment(), new CommentFragment()};
        for (Fragment fragment : mFragments) {
            // new Bundle copies the mappings, so each fragment gets its own Bundle object rather
            // than one shared instance.
            fragment.setArguments(new Bundle(mArguments));
        }
        // With three pages the limit is 2, so all pages stay created while any one is shown, which
        // keeps each tab's state.
        view_pager.setOffscreenPageLimit(mFragments.length - 1);
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_NAMES[position];
            }
        });
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void initListener() {
        status_view.setCustomOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
        showJoinBar();
    }

    private void showJoinBar() {
        status_view.setData(mCourseDetailBean);
        int status = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);
        // The bar is shown only for statuses 3 and 4 from getCourseStatus, and hidden otherwise.
        status_view.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * 登录后重新获取课程信息
     */
    public void refreshData() {
        mPresenter.requestData();
    }

    @Override
    public String getCourseIdForPresenter() {
        // The id comes from the held bean, which refreshDataSuccess replaces with the reloaded
        // one.
        return mCourseDetailBean.getID();
    }

    @Override
    public void refreshDataSuccess(CourseDetailBean data) {
        // The reloaded bean replaces the held one first, so the bar and the two fragments below
        // all see the new status.
        mCourseDetailBean = data;
        // The casts below rely on the order set in initView: index 1 is the DirectoryFragment and
        // index 2 the CommentFragment, so reordering mFragments would break them.
        showJoinBar();
        ((DirectoryFragment) mFragments[1]).updateAfterLogin(data);
        ((CommentFragment) mFragments[2]).updateAfterLogin(data);
    }

    @Override
    public void courseJoin(int position) {
        YXToastUtil.showToast("成功加入学习");
        // Reloads the bean so the bar and the tabs show the joined state.
        refreshData();
    }

    @Override
    public void 点击加入学习() {
        // Passes the index of the visible tab as the join position.
        mPresenter.courseJoin(view_pager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment tab starts the evaluation page from this activity, so its result lands here.
        if (requestCode == 15890) {
            // Only request code 15890 is forwarded, and only to the comment fragment at index 2.
            mFragments[2].onActivityResult(requestCode, resultCode, data);
        }
    }
}
