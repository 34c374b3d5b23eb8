/*
 * Shows a course's episode list and sends episode taps to the video screen. initData reads the
 * page bean from the arguments and derives the course status. initView builds a vertical
 * RecyclerView and the adapter and registers this fragment with EventBus. doBusiness marks the
 * last-watched episode and binds the episodes. A tap runs the login check, then, by course status,
 * shows a toast, asks the presenter to join, or opens the video screen with request code 15870.
 * Two EventBus handlers keep the bean and the rows in step with episode changes and recorded watch
 * status until onDestroy unregisters.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.test.yanxiu.common_base.base.ui.recycler_view.OnRecyclerViewItemClickListener;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.event.VideoRecordStatusEvent;
import com.test.yanxiu.common_base.event.VideoStatusEvent;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailTabActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.adapter.DirectioryAdapter;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.DirectoryFragmentContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.presenter.DirectoryFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.customize.viewgroup.CourseDetailLearningStatusView;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录 Fragment
 */

public class DirectoryFragment extends JYBaseFragment<DirectoryFragmentContract.IPresenter> implements DirectoryFragmentContract.IView, OnRecyclerViewItemClickListener {

    /**
     * Host activity; this fragment uses it only to call refreshData after a login.
     */
    private CourseDetailTabActivity mActivity;

    private RecyclerView rv;

    /**
     * Created in initView and attached to the list only in doBusiness, after it has data.
     */
    private DirectioryAdapter adapter;

    private CourseDetailBean mCourseDetailBean;//页面数据信息

    /**
     * Recomputed from the bean after a login or a join.
     */
    private int mCourseStatus;//课程状态 参看 CourseDetailLearningStatusView


    /**
     * Returns null until initView has run.
     */
    public DirectioryAdapter getAdapter() {
        return adapter;
    }

    //登录成功后更新数据
    public void updateAfterLogin(CourseDetailBean courseDetailBean) {
        // The status is recomputed, since the signed-in user's status differs from the guest's.
        mCourseDetailBean = courseDetailBean;
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);
        // doBusiness reapplies the selection and the data to the existing adapter.
        doBusiness();
    }

    @Override
    public void initData(@NonNull Bundle arguments) {
        // The bean sits under the route path key and is read at once, so the argument must be
        // present.
        mCourseDetailBean = (CourseDetailBean) arguments.getSerializable("/app/CourseDetailTabActivity");
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_directory_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mActivity = (CourseDetailTabActivity) getActivity();
        // Pairs with the unregister in onDestroy; without it neither subscriber method receives
        // events.
        EventBus.getDefault().register(this);

        rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        adapter = new DirectioryAdapter(getActivity());
    }

    @Override
    public void initListener() {
        // Row taps reach onItemClick.
        adapter.setOnRecyclerViewItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        // The selection comes from the watch history's video ID and is skipped when there is no
        // history.
        if (mCourseDetailBean.getWatchHistory() != null) {
            adapter.updateSelectStatus(mCourseDetailBean.getWatchHistory().getVideoID());
        }
        adapter.setData(mCourseDetailBean.getVideo());
        rv.setAdapter(adapter);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected DirectoryFragmentPresenter initPresenterImpl() {
        return new DirectoryFragmentPresenter(this);
    }

    @Override
    public String getCourseIdForPresenter() {
        return mCourseDetailBean.getID();
    }

    @Override
    public void onItemClick(View itemView, Object data, final int position) {

        //登录标准化统一逻辑
        CheckLoginUtil.checkLoginForCourseDetail(getActivity(), new CheckLoginUtil.OnLoginStateCallbackForCourseDetail() {
            @Override
            public void onAlreadyLogin() {//已经登录
                RouteVideoData routeVideoData = new RouteVideoData();

                // Statuses 1 and 2 only show a toast, and 3 sends the join to the presenter with
                // the tapped position. 4 opens the episode as FROM_TYPE.点击剧集试看 and 5 or 6 as
                // FROM_TYPE.点击剧集, both with request code 15870, the same code courseJoin uses.
                if (mCourseStatus == 1 || mCourseStatus == 2) {
                    YXToastUtil.showToast("课程还未开播");
                } else if (mCourseStatus == 3) {
                    mPresenter.courseJoin(position);
                } else {
                    if (mCourseStatus == 4) {
                        routeVideoData.setFormType(RouteVideoData.FROM_TYPE.点击剧集试看);
                        routeVideoData.setCourseDetailData(mCourseDetailBean);
                        routeVideoData.setTargetVideoPosition(position);
                    } else if (mCourseStatus == 5 || mCourseStatus == 6) {
                        routeVideoData.setFormType(RouteVideoData.FROM_TYPE.点击剧集);
                        routeVideoData.setCourseDetailData(mCourseDetailBean);
                        routeVideoData.setTargetVideoPosition(position);
                    }
                    RouteUtils.startActivityForResult(getActivity(), "/app/VideoActiivity", 15870, routeVideoData);
                }
            }

            @Override
            public void onLoginSuccess() {
                YXToastUtil.showToast("登录成功");
                // The tap is not replayed after login; only the host reloads.
                mActivity.refreshData();

            }

            @Override
            public void onLoginFail() {
                YXToastUtil.showToast("登录失败");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoStatusEvent(VideoStatusEvent videoStatusEvent) {
        if (videoStatusEvent != null) {

            RouteVideoData.FROM_TYPE type = videoStatusEvent.getStatus();
            CourseDetailBean.VideoBean videoBean = videoStatusEvent.getCurrentBean();

            // The event's episode replaces the first list entry with the same ID, so the bean
            // holds the updated fields; with no match the list is unchanged.
            List<CourseDetailBean.VideoBean> videoList = mCourseDetailBean.getVideo();
            for (int i = 0; i < videoList.size(); i++) {
                CourseDetailBean.VideoBean bean = videoList.get(i);
                if (bean.getID().equals(videoBean.getID())) {
                    videoList.set(i, videoBean);
                    break;
                }
            }

            // Only FROM_TYPE.点击剧集 moves the selection, so the 继续学习 event posted by CommentFragment
            // updates data without selecting.
            if (type == RouteVideoData.FROM_TYPE.点击剧集) {
                adapter.updateSelectStatus(videoBean.getID());
            }

        }
    }

    //根据 VideoBeanId 获取 videoBean 后更改其字段
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordSuccess(VideoRecordStatusEvent event) {
        String VideoBeanId = event.getVideoId();//videoBeanId
        int courseWatchStatus = event.getCourseWatchStatus();
        int videoWatchStatus = event.getVideoWatchStatus();

        // The course watch status is always written, but the history's video ID is written only
        // when a history exists; no history is created here.
        mCourseDetailBean.setWatchStatus(courseWatchStatus);
        if (mCourseDetailBean.getWatchHistory() != null) {
            mCourseDetailBean.getWatchHistory().setVideoID(VideoBeanId);
        }
        CourseDetailBean.VideoBean recordVideobean = null;
        List<CourseDetailBean.VideoBean> videoList = mCourseDetailBean.getVideo();
        // The matching episode gets the new watch status and its row is refreshed through
        // updateVideo; an unknown ID changes no row.
        for (int i = 0; i < videoList.size(); i++) {
            CourseDetailBean.VideoBean bean = videoList.get(i);
            if (bean.getID().equals(VideoBeanId)) {
                recordVideobean = videoList.get(i);
                recordVideobean.setWatchStatus(videoWatchStatus);
                adapter.updateVideo(recordVideobean);
                break;
            }
        }


    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 参加剧集
     */
    @Override
    public void courseJoin(int position) {
        // Sets watch status 3 and recomputes the course status, then opens the given episode as
        // FROM_TYPE.点击剧集.
        YXToastUtil.showToast("成功加入学习");
        mCourseDetailBean.setWatchStatus(3);
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);

        RouteVideoData routeVideoData = new RouteVideoData();
        routeVideoData.setFormType(RouteVideoData.FROM_TYPE.点击剧集);
        routeVideoData.setCourseDetailData(mCourseDetailBean);
        routeVideoData.setTargetVideoPosition(position);
        RouteUtils.startActivityForResult(getActivity(), "/app/VideoActiivity", 15870, routeVideoData);

    }


}
