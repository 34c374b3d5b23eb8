/*
 * Shows a course's comment list and the entry card for writing an evaluation. initData reads the
 * page bean from the arguments and derives the comment status and the course status. initView puts
 * a CommentDataFetcher and a CommentAdapter into the inherited list fields. doBusiness then uses
 * both statuses to decide whether the entry card shows and whether the adapter gets the comments,
 * a not-started view or a no-data view. Tapping the card runs the login check, then possibly a
 * join dialog, before courseJoinToEvalution opens the evaluation screen with request code 15890,
 * and onActivityResult puts the returned comment at the top.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.customize.view.StarProgressBar;
import com.test.yanxiu.common_base.event.VideoStatusEvent;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteCourseDetailCommitData;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailTabActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.adapter.CommentAdapter;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.CommentFragmentContract;
import com.lanvonix.gphone.jiaoyan.business.course_detail.presenter.CommentDataFetcher;
import com.lanvonix.gphone.jiaoyan.business.course_detail.presenter.CommentFragmentPresenter;
import com.lanvonix.gphone.jiaoyan.customize.viewgroup.CourseDetailLearningStatusView;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CommonDialog;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CustomBaseDialog;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论 Fragment
 */

public class CommentFragment extends JYBaseRecyclerFragment_2<CommentFragmentContract.IPresenter> implements CommentFragmentContract.IView {

    /**
     * Host activity, cast in initView; this fragment uses it only to call refreshData after a
     * login.
     */
    private CourseDetailTabActivity mActivity;

    /**
     * Evaluation entry card; doBusiness sets its visibility, and it is hidden once the evaluation
     * screen returns a comment.
     */
    private CardView card_view_evalution;
    /**
     * Rating display, made read-only in doBusiness.
     */
    private StarProgressBar star_progress;

    /**
     * The same object as the inherited mFetcher, kept with its own type so that initData and the
     * callback field can be reached.
     */
    private CommentDataFetcher mCommentDataFetcher;

    private CourseDetailBean mCourseDetailBean;//页面数据信息
    private List<CourseDetailBean.CommentBean> mCommentBeanList;//评论列表

    /**
     * Recomputed from the bean whenever its watch status changes. On a tap, 1 and 2 do nothing, 3
     * and 4 show a join dialog, and 5 and 6 go straight to the evaluation screen.
     */
    private int mCourseStatus;//课程状态 参看 CourseDetailLearningStatusView
    /**
     * Taken from the bean and forced to 1 when the evaluation screen returns RESULT_OK.
     */
    private int mCommentStatus;//评论状态 1：已评论

    //登录成功后更新数据
    public void updateAfterLogin(CourseDetailBean courseDetailBean) {
        // The page bean, its comments, the comment status and the course status are all replaced,
        // as in initData, before doBusiness reads them.
        mCourseDetailBean = courseDetailBean;
        mCommentBeanList = mCourseDetailBean.getComment();
        mCommentStatus = mCourseDetailBean.getCommentStatus();
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);
        // doBusiness touches the card, the stars and the fetcher, so initView must already have
        // run when this is called.
        doBusiness();
    }

    @Override
    public void initData(@NonNull Bundle arguments) {
        // The bean is stored under the route path key, and its fields are read at once, so the
        // argument must be present.
        mCourseDetailBean = (CourseDetailBean) arguments.getSerializable("/app/CourseDetailTabActivity");
        mCommentBeanList = mCourseDetailBean.getComment();
        mCommentStatus = mCourseDetailBean.getCommentStatus();
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_comment_fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The cast needs the host to be CourseDetailTabActivity, or it throws ClassCastException.
        mActivity = (CourseDetailTabActivity) getActivity();


        card_view_evalution = (CardView) view.findViewById(R.id.card_view_evalution);
        star_progress = (StarProgressBar) view.findViewById(R.id.star_progress);

        // The fetcher and adapter are assigned to the inherited mFetcher and mAdapter before
        // super.initView runs, and the fetcher reports back to this fragment through its callback
        // field.
        mCommentDataFetcher = new CommentDataFetcher();
        mFetcher = mCommentDataFetcher;
        mCommentDataFetcher.callback = this;
        mAdapter = new CommentAdapter(getActivity());
        super.initView(savedInstanceState, view);

    }

    @Override
    public void initListener() {
        // Card clicks go to onWidgetClick through this fragment as the listener.
        card_view_evalution.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        //评论状态 1：已评论
        if (mCommentStatus == 1) {
            card_view_evalution.setVisibility(View.GONE);
        } else {
            card_view_evalution.setVisibility(View.VISIBLE);
        }

        star_progress.setBarTouchAble(false);
        // The fetcher receives the initial comments and the course ID before the adapter is filled
        // below.
        mCommentDataFetcher.initData(mCommentBeanList, mCourseDetailBean.getID());

        // Statuses 1 and 2 hide the card and show the not-started view, whatever comments exist;
        // otherwise the card follows the bean's own comment status. Example: status 5, comment
        // status 0 and three comments give a visible card and three rows.
        if (mCourseStatus == 1 || mCourseStatus == 2) {
            card_view_evalution.setVisibility(View.GONE);
            ((CommentAdapter) mAdapter).showNotStartView();
        } else {
            //未评论时显示评价入口
            if(mCourseDetailBean.getCommentStatus()==0){
                card_view_evalution.setVisibility(View.VISIBLE);
            }else {
                card_view_evalution.setVisibility(View.GONE);
            }

            // A null list and an empty list both lead to the no-data view.
            if (mCommentBeanList != null && !mCommentBeanList.isEmpty()) {
                mAdapter.setNewData(mCommentBeanList);
            } else {
                ((CommentAdapter) mAdapter).showNoDataView();
            }
        }

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.card_view_evalution:
                //登录标准化统一逻辑
                CheckLoginUtil.checkLoginForCourseDetail(getActivity(), new CheckLoginUtil.OnLoginStateCallbackForCourseDetail() {
                    @Override
                    public void onAlreadyLogin() {//已经登录
                        // Any status outside 3 to 6, including 1 and 2, makes the tap do nothing.
                        if (mCourseStatus != 1 && mCourseStatus != 2) {
                            if (mCourseStatus == 3) {
                                // Status 3: confirming hands the join to the presenter, and
                                // cancelling does nothing.
                                CommonDialog mCommonDialog = new CommonDialog(getActivity());
                                mCommonDialog.setContentText("需要先加入学习才可以评价");
                                mCommonDialog.setConfirmButtonText("加入学习");
                                mCommonDialog.show();
                                mCommonDialog.setOnClickListener(new CustomBaseDialog.CustomDialogOnClickListener() {
                                    @Override
                                    public void customDialogConfirm() {
                                        mPresenter.courseJoinToEvalution();
                                    }

                                    @Override
                                    public void customDialogCancel() {

                                    }
                                });
                            } else if (mCourseStatus == 4) {
                                CommonDialog mCommonDialog = new CommonDialog(getActivity());
                                // Status 4: the dialog quotes the bean's required wealth, so a
                                // need of 20 reads as a cost of 20 before the same presenter join.
                                mCommonDialog.setContentText("确认消耗" + mCourseDetailBean.getNeedWealth() + "财富值加入学习吗？");
                                mCommonDialog.setConfirmButtonText("加入学习");
                                mCommonDialog.show();
                                mCommonDialog.setOnClickListener(new CustomBaseDialog.CustomDialogOnClickListener() {
                                    @Override
                                    public void customDialogConfirm() {
                                        mPresenter.courseJoinToEvalution();
                                    }

                                    @Override
                                    public void customDialogCancel() {

                                    }
                                });
                            } else if (mCourseStatus == 5 || mCourseStatus == 6) {
                                // Statuses 5 and 6 skip the dialog and open the evaluation screen
                                // directly.
                                courseJoinToEvalution();
                            }
                        }
                    }

                    @Override
                    public void onLoginSuccess() {
                        YXToastUtil.showToast("登录成功");
                        mActivity.refreshData();

                    }

                    @Override
                    public void onLoginFail() {
                        YXToastUtil.showToast("登录失败");
                    }
                });

                break;
        }
    }

    @Override
    protected CommentFragmentPresenter initPresenterImpl() {
        return new CommentFragmentPresenter(this);
    }

    @Override
    public String getCourseIdForPresenter() {
        // Lets the presenter read the course ID from the current bean.
        return mCourseDetailBean.getID();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15890 is the request code that courseJoinToEvalution uses. On RESULT_OK the returned
        // comment is inserted at index 0 so it heads the list, after a null list is replaced by a
        // new one; any other result changes nothing.
        if (requestCode == 15890) {
            if (resultCode == Activity.RESULT_OK) {
                RouteCourseDetailCommitData routeCourseDetailCommitData = (RouteCourseDetailCommitData) data.getSerializableExtra("/app/GoEvaluationActivity");
                mCommentStatus = 1;//已评论
                card_view_evalution.setVisibility(View.GONE);
                if (mCommentBeanList == null) {
                    mCommentBeanList = new ArrayList<>();
                }
                mCommentBeanList.add(0, routeCourseDetailCommitData.getCommentBean());
                mAdapter.setNewData(mCommentBeanList);

            }
        }
    }

    @Override
    public void courseJoinToEvalution() {//加入学习
        // Sets watch status 3, as DirectoryFragment.courseJoin also does after a join, and
        // recomputes the course status so later taps see the new state.
        mCourseDetailBean.setWatchStatus(3);
        mCourseStatus = CourseDetailLearningStatusView.getCourseStatus(mCourseDetailBean);

        RouteCourseDetailCommitData commitData = new RouteCourseDetailCommitData();
        commitData.setCourseId(mCourseDetailBean.getID());
        RouteUtils.startActivityForResult(getActivity(), "/app/GoEvaluationActivity", 15890, commitData);


        // With type 继续学习, DirectoryFragment.onVideoStatusEvent updates its list but does not move
        // its selection.
        VideoStatusEvent videoStatusEvent = new VideoStatusEvent();
        videoStatusEvent.setStatus(RouteVideoData.FROM_TYPE.继续学习);
        // The first episode goes with it, since DirectoryFragment.onVideoStatusEvent replaces the
        // episode that the event carries.
        videoStatusEvent.setCurrentBean(mCourseDetailBean.getVideo().get(0));
        EventBus.getDefault().post(videoStatusEvent);

    }
}
