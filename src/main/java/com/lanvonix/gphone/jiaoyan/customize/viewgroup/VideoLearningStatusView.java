/*
 * Overlay shown over a course video that picks one of seven display states and then fills a tip
 * line and one or two buttons to match. The state comes from the course detail and from whether
 * the trial has ended. setData must run before the view shows anything meaningful: it reads
 * status, watch status and required wealth, maps them to mShowStatus, makes the view visible and
 * calls showWithStatus to set texts and click handlers. Clicks go to the OnCustomCilckListener
 * passed to setCustomOnClickListener, and the trial-ended state also posts a
 * VideoDrawerDissmissEvent on the default EventBus. disMiss hides the view again.
 */
package com.lanvonix.gphone.jiaoyan.customize.viewgroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;
import com.lanvonix.video.event.VideoDrawerDissmissEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoLearningStatusView extends FrameLayout {
    private TextView tv_tip;
    private TextView tv_try;
    private TextView tv_other;
    /**
     * Raw course status copied from the bean; only 0 and 1 select a state in setData.
     */
    private int mStatus;
    private int mWatchStatus;
    /**
     * Stays -1 until setData maps a known combination. Any combination not covered there keeps the
     * previous value, so showWithStatus redraws the last state, or changes nothing while it is
     * still -1.
     */
    private int mShowStatus = -1; // 展示的视图
    /**
     * Required wealth: 0 selects the free branch and any positive value the paid branch, while a
     * negative value selects neither.
     */
    private int mNeedWealth;
    private Context mContext;
    private CourseDetailBean mCourseDetailData;
    private OnCustomCilckListener mClickListener;

    public VideoLearningStatusView(Context context) {
        this(context, null);
    }

    public VideoLearningStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLearningStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Being clickable makes this view consume touch events rather than pass them to views
     * underneath. The layout is inflated into this FrameLayout and the three text views are looked
     * up once.
     */
    private void initView() {
        setClickable(true);
        inflate(mContext, R.layout.video_learning_status_layout, this);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_try = (TextView) findViewById(R.id.tv_try);
        tv_other = (TextView) findViewById(R.id.tv_other);
    }

    /**
     * 参数:
     * courseDetailData -> 课程信息,
     * isTryFinish -> 试看是否结束(试看结束显示); true 显示试看结束
     * */
    public void setData(CourseDetailBean courseDetailData, boolean isTryFinish){
        this.mCourseDetailData = courseDetailData;
        // The bean must be non-null; all three values are read once here and cached in fields that
        // showWithStatus uses.
        this. mNeedWealth = mCourseDetailData.getNeedWealth();
        this.mWatchStatus = mCourseDetailData.getWatchStatus();
        this.mStatus = mCourseDetailData.getStatus();

        //改变显示状态 由数据 or 是否结束试看
        if (isTryFinish) {
            mShowStatus = 7;
        } else {
            // Status 0 maps watch status 0 to state 1 and watch status 1 to state 2; other watch
            // values leave mShowStatus unchanged.
            if (mStatus == 0) {
                // 未开播
                switch (mWatchStatus) {
                    case 0:
                        mShowStatus = 1;
                        break;
                    case 1:
                        mShowStatus = 2;
                        break;
                }
            } else if (mStatus == 1) {
                // 已开播
                if (mNeedWealth == 0) {
                    // 免费课程
                    switch (mWatchStatus) {
                        // Free and paid courses share state 5 for watch status 3 or 4 and state 6
                        // for watch status 5. They differ only for watch status 0 to 2, where free
                        // gives 3 and paid gives 4, e.g. wealth 20 with watch 1 gives 4.
                        case 0:
                        case 1:
                        case 2:
                            mShowStatus = 3;
                            break;
                        case 3:
                        case 4:
                            mShowStatus = 5;
                            break;
                        case 5:
                            mShowStatus = 6;
                            break;
                    }
                } else if (mNeedWealth > 0) {
                    // 收费课程
                    switch (mWatchStatus) {
                        case 0:
                        case 1:
                        case 2:
                            mShowStatus = 4;
                            break;
                        case 3:
                        case 4:
                            mShowStatus = 5;
                            break;
                        case 5:
                            mShowStatus = 6;
                            break;
                    }
                }
            }
        }
        // Made visible on every call, even when no state matched, so an overlay hidden by disMiss
        // reappears.
        setVisibility(View.VISIBLE);
        showWithStatus();
    }

    /**
     * Each state rewrites the tip, the main button text and its click handler, replacing any
     * handler left from an earlier state. tv_try is shown only in state 4, so its handler matters
     * only there.
     */
    private void showWithStatus(){
        switch (mShowStatus){
            case 1: // 未开播、未预约
                tv_try.setVisibility(GONE);
                tv_other.setText("开播提醒");
                tv_tip.setText("开播时间：" + YXDateFormatUtil.timeStampToDate(mCourseDetailData.getStartTime(), "yyyy.MM.dd HH:mm"));
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击开播提醒();
                    }
                });
                break;
            case 2: // 未开播、已预约
                tv_try.setVisibility(GONE);
                tv_other.setText("已预约");
                tv_tip.setText("开播时间：" + YXDateFormatUtil.timeStampToDate(mCourseDetailData.getStartTime(), "yyyy.MM.dd HH:mm"));
                // Clearing the handler makes the button inert in this state; otherwise a handler
                // from an earlier state would stay attached.
                tv_other.setOnClickListener(null);
                break;
            case 3: // 免费课程、未加入学习
                tv_try.setVisibility(GONE);
                tv_other.setText("免费加入学习");
                // The wealth shown here is 0, because state 3 is only chosen when mNeedWealth is
                // 0.
                tv_tip.setText("需要消耗" + mNeedWealth + "财富值");
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击免费加入学习();
                    }
                });
                break;
            case 4: // 收费课程、未加入学习
                // Both buttons are live in this state: tv_try forwards to the trial callback and
                // tv_other to the join callback.
                tv_try.setVisibility(VISIBLE);
                tv_tip.setText("试看2分钟，支付" + mNeedWealth + "财富值观看完整视频");
                tv_other.setText("加入学习");
                tv_try.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击试看();
                    }
                });
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击加入学习();
                    }
                });
                break;
            case 5: // 学习中
                tv_try.setVisibility(GONE);
                tv_tip.setText(mCourseDetailData.getName());
                tv_other.setText("继续学习");
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击继续学习();
                    }
                });
                break;
            case 6: // 完课
                tv_try.setVisibility(GONE);
                tv_tip.setText("恭喜您，您已完成此课程的学习！");
                tv_other.setText("重新观看");
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击重新观看();
                    }
                });
                break;
            case 7: // 试看结束
                tv_try.setVisibility(GONE);
                tv_tip.setText("试看结束，需要支付" + mNeedWealth + "财富值观看完整视频");
                tv_other.setText("支付学习");
                // Reuses the same join callback as state 4, so the listener gets the same call
                // after a trial as before one.
                tv_other.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) mClickListener.点击加入学习();
                    }
                });
                // Reached only from state 7, so the drawer event is posted on every setData call
                // with isTryFinish true.
                hideDrawerLayout();
                break;
        }
    }

    private void hideDrawerLayout(){
        if (mShowStatus == 7) {
            // 通知隐藏视频抽屉
            EventBus.getDefault().post(new VideoDrawerDissmissEvent());
        }
    }

    /**
     * Reports the state currently shown, 1 to 7, or -1 before any match.
     */
    public int getShowStatus() {
        return mShowStatus;
    }

    /**
     * Only hides the view; the cached data and mShowStatus are kept, so getShowStatus still
     * reports the last state.
     */
    public void disMiss(){
        setVisibility(View.GONE);
    }

    /**
     * Each method is called from the matching button handler in showWithStatus; while no listener
     * is set, every click does nothing.
     */
    public interface OnCustomCilckListener{
        void 点击试看();
        void 点击开播提醒();
        void 点击重新观看();
        void 点击继续学习();
        void 点击免费加入学习();
        void 点击加入学习();
    }

    /**
     * Can be called before or after setData, because the handlers read mClickListener at click
     * time rather than when they are created.
     */
    public void setCustomOnClickListener(OnCustomCilckListener clickListener){
        this.mClickListener = clickListener;
    }
}
