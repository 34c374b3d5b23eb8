/*
 * Shows one course's detail and routes the actions its status view offers. The course id arrives
 * in initData. doBusiness, retry and every return with REQUEST_TABS ask the presenter to load the
 * detail, and setData keeps the loaded CourseDetailBean for later clicks. Remind, join and
 * certificate go through afterLogin first, while continue-learning opens the video page directly.
 * The tabs and evaluation pages are started for a result, so the detail reloads when they close.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.CourseDetailData;
import com.test.yanxiu.common_base.route.data.RouteCourseDetailCommitData;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.test.yanxiu.common_base.share.ShareManager;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CourseDetailContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.presenter.CourseDetailPresenter;
import com.lanvonix.gphone.jiaoyan.customize.viewgroup.CourseDetailLearningStatusView;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

/**
 * 课程详情：封面、名称、简介，按课程状态提醒开播、加入学习、继续学习、获取证书，分享课程；
 * 介绍、目录和评价在CourseDetailTabActivity
 */
@Route(path = "/app/CourseDetailActivity")
public class CourseDetailActivity extends JYBaseActivity<CourseDetailContract.IPresenter> implements CourseDetailContract.IView, CourseDetailLearningStatusView.OnCustomCilckListener {

    /**
     * Shared by the tabs page and the evaluation page; a result with this code reloads the detail.
     */
    private static final int REQUEST_TABS = 15880;

    private ImageView iv_cover;
    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_description;
    private TextView tv_course_tabs;
    private TextView tv_share;
    private ImageView iv_cert;
    private CourseDetailLearningStatusView status_view;

    private String mCourseId;
    /**
     * Null until the first successful load; clicks check it because the tabs page and sharing both
     * need it.
     */
    private CourseDetailBean mCourseDetailBean;

    @Override
    protected CourseDetailContract.IPresenter initPresenterImpl() {
        return new CourseDetailPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        // The route data is read using this activity's route path as the key.
        mCourseId = ((CourseDetailData) bundle.getSerializable("/app/CourseDetailActivity")).getId();
    }

    @Override
    protected void initTitle() {
        // Sets the title text only, without calling the base initTitle.
        getJyDefaultToolbar().getTitleText().setText("课程详情");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        iv_cover = contentView.findViewById(R.id.iv_cover);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_info = contentView.findViewById(R.id.tv_info);
        tv_description = contentView.findViewById(R.id.tv_description);
        tv_course_tabs = contentView.findViewById(R.id.tv_course_tabs);
        tv_share = contentView.findViewById(R.id.tv_share);
        iv_cert = contentView.findViewById(R.id.iv_cert);
        status_view = contentView.findViewById(R.id.status_view);
    }

    @Override
    public void initListener() {
        tv_course_tabs.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        status_view.setCustomOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        // Taps before the detail has loaded are ignored, since both targets need the loaded bean.
        if (mCourseDetailBean == null) {
            return;
        }
        if (v.getId() == R.id.tv_course_tabs) {
            // Passes the whole bean to the tabs page, which reads it under its own route path.
            RouteUtils.startActivityForResult(this, "/app/CourseDetailTabActivity", REQUEST_TABS, mCourseDetailBean);
        } else if (v.getId() == R.id.tv_share) {
            ShareManager.shareCourse(this, mCourseDetailBean.getID(), mCourseDetailBean.getName(), mCourseDetailBean.getDescription());
        }
    }

    @Override
    public void doBusiness() {
        mPresenter.requestData();
    }

    @Override
    public void onRetryClick() {
        // Retry reruns the same load as doBusiness, after the base handling.
        super.onRetryClick();
        mPresenter.requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Joining or evaluating in the tabs changes the status shown here.
        if (requestCode == REQUEST_TABS) {
            mPresenter.requestData();
        }
    }

    @Override
    public void setData(CourseDetailBean data) {
        mCourseDetailBean = data;
        Glide.with(this).load(data.getResourceUrl()).into(iv_cover);
        tv_title.setText(data.getName());
        // Example: a study count of 120 and a video list of 8 give "120人学习 · 8课时". %s accepts
        // whatever type getStudyCount returns, and getVideo must not be null.
        tv_info.setText(String.format("%s人学习 · %d课时", data.getStudyCount(), data.getVideo().size()));
        tv_description.setText(data.getDescription());
        // The status view gets the whole bean and decides which action it shows.
        status_view.setData(data);
    }

    @Override
    public String getCourseIdForPresenter() {
        return mCourseId;
    }

    @Override
    public void requestErrorWithServer(String errMsg) {
        showErrorView(errMsg);
    }

    @Override
    public void courseRemindSuccess() {
        YXToastUtil.showToast("预约成功，开播前会提醒您");
        // Records watch status 1 on the held bean and redraws the status view from it, instead of
        // reloading from the server.
        mCourseDetailBean.setWatchStatus(1);
        status_view.setData(mCourseDetailBean);
    }

    @Override
    public void courseJoin(int position) {
        YXToastUtil.showToast("成功加入学习");
        // The position is not used here; a full reload picks up the new status.
        mPresenter.requestData();
    }

    @Override
    public void courseJoinToEvalution() {
        RouteCourseDetailCommitData commitData = new RouteCourseDetailCommitData();
        commitData.setCourseId(mCourseId);
        // Started with REQUEST_TABS, so the detail reloads when the evaluation page returns.
        RouteUtils.startActivityForResult(this, "/app/GoEvaluationActivity", REQUEST_TABS, commitData);
    }

    @Override
    public void getCertSuccess(String resourceUrl) {
        iv_cert.setVisibility(View.VISIBLE);
        Glide.with(this).load(resourceUrl).into(iv_cert);
    }

    /**
     * Like the directory and comment tabs, an action needs a signed-in user; signed out, it goes
     * on after signing in.
     */
    private void afterLogin(final Runnable action) {
        // The already-signed-in path and the just-signed-in path run the same action; a failed
        // sign-in shows a toast and drops the action.
        CheckLoginUtil.checkLoginForCourseDetail(this, new CheckLoginUtil.OnLoginStateCallbackForCourseDetail() {
            @Override
            public void onAlreadyLogin() {
                action.run();
            }

            @Override
            public void onLoginSuccess() {
                action.run();
            }

            @Override
            public void onLoginFail() {
                YXToastUtil.showToast("登录失败");
            }
        });
    }

    @Override
    public void 点击开播提醒() {
        afterLogin(new Runnable() {
            @Override
            public void run() {
                mPresenter.courseRemind();
            }
        });
    }

    @Override
    public void 点击加入学习() {
        afterLogin(new Runnable() {
            @Override
            public void run() {
                // Position 0 here; the tabs page passes its current tab instead.
                mPresenter.courseJoin(0);
            }
        });
    }

    @Override
    public void 点击继续学习() {
        // Opens the video page with the loaded bean and the continue-learning source type, without
        // the sign-in check the other actions use.
        RouteVideoData routeVideoData = new RouteVideoData();
        routeVideoData.setFormType(RouteVideoData.FROM_TYPE.继续学习);
        routeVideoData.setCourseDetailData(mCourseDetailBean);
        RouteUtils.startActivityWithData("/app/VideoActiivity", routeVideoData);
    }

    @Override
    public void 点击获取证书() {
        afterLogin(new Runnable() {
            @Override
            public void run() {
                // Fetching the certificate also waits for sign-in; its URL comes back through
                // getCertSuccess.
                mPresenter.getCert();
            }
        });
    }
}
