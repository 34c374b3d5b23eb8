/*
 * Shows a vertical list of videos in a panel that slides in sideways over the whole activity, and
 * reports a tapped row through EventBus. show() adds the view to the activity's content container
 * and calls expand(), which moves the inflated root's x from mWidth down to 0. A background tap
 * calls close(), which slides it back out and calls dismiss() on its last frame to detach it.
 * isExpand is shared by both animators and dismiss(), and decides whether expand() or close()
 * start anything.
 */
package com.lanvonix.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.recycler_view.OnRecyclerViewItemClickListener;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.event.VideoSelectEvent;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;
import com.lanvonix.video.adapter.FullScreenVideoListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListDrawerLayout extends FrameLayout implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater mInflater;
    private FullScreenVideoListAdapter mAdapter;
    private List<CourseDetailBean.VideoBean> mList = new ArrayList<>();

    private View mRootLayout;
    private View iv_background;
    private RecyclerView rv_video_list;
    private ValueAnimator mCloseAnimator;
    private ValueAnimator mOpenAnimator;
    private Integer mDuration = 200;
    /**
     * True only after an opening slide reaches its last frame; expand() and close() check it
     * before starting.
     */
    private boolean isExpand = false;

    /**
     * The panel's x travels between this value and 0; it holds what YXScreenUtil.getScreenHeight
     * returns.
     */
    private int mWidth;
    private int mRecyclerViewWidth;
    /**
     * Set by show(); dismiss() does nothing while it is still null.
     */
    private ViewGroup mViewGroup;

    /**
     * 创建新对象放进来的时候使用此构造函数
     */
    public VideoListDrawerLayout(Context context) {
        this(context, null);
    }

    /**
     * 创建布局的时候xml文件使用此构造函数
     */
    public VideoListDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast needs an Activity context; any other Context type throws ClassCastException
        // while the view is being built.
        activity = (Activity) context;
        mInflater = LayoutInflater.from(context);
        mWidth = YXScreenUtil.getScreenHeight(context);
        int screenWidth = YXScreenUtil.getScreenWidth(context);
        int screenHeight = YXScreenUtil.getScreenHeight(context);
        // The list width is a fixed fraction of the longer screen side, so it is the same in
        // either orientation; e.g. a longer side of 1920 gives (int)(1920 * 0.449438202247191) =
        // 862.
        mRecyclerViewWidth = (int) (Math.max(screenWidth, screenHeight) * 0.449438202247191);
        initView();
    }

    private void initView() {
        mRootLayout = mInflater.inflate(R.layout.player_body_video_list, null);
        iv_background = mRootLayout.findViewById(R.id.iv_background);

        rv_video_list = (RecyclerView) mRootLayout.findViewById(R.id.rv_video_list);
        initRecyclerView();

        // The cast assumes the list's parent in the layout is a LinearLayout; the params are
        // changed in place before any layout pass, so no setLayoutParams call follows.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv_video_list.getLayoutParams();
        lp.width = mRecyclerViewWidth;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        addView(mRootLayout);

        initListener();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_video_list.setLayoutManager(linearLayoutManager);
        mAdapter = new FullScreenVideoListAdapter(activity);
        rv_video_list.setAdapter(mAdapter);
    }

    private void initListener() {
        iv_background.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoSelectEvent videoSelectEvent = new VideoSelectEvent();
                // Only the adapter position is sent, and the drawer stays open after the post.
                videoSelectEvent.setPoistion(position);
                videoSelectEvent.setFromFullScreen(true);
                EventBus.getDefault().post(videoSelectEvent);
            }
        });

    }

    /**
     * notifyDataSetChanged rebinds all rows so they can redraw with the new index, then the list
     * scrolls to that row.
     */
    public void setCurrentVideoIndex(int index) {
        mAdapter.setCurrentVideoIndex(index);
        mAdapter.notifyDataSetChanged();
        rv_video_list.scrollToPosition(index);
    }

    public void show() {
        try {
            // Any failure, such as addView throwing because a second show() finds the drawer
            // already has a parent, is only printed, and expand() is not reached.
            mViewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            mViewGroup.addView(this);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
            setVisibility(VISIBLE);
            expand();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Keeps the caller's list reference and sets the current index before setNewData, so the first
     * bind already sees it.
     */
    public void setData(List<CourseDetailBean.VideoBean> dataList, int index) {
        mList = dataList;
        mAdapter.setCurrentVideoIndex(index);
        mAdapter.setNewData(mList);
        rv_video_list.scrollToPosition(index);
    }

    public void setRecyclerViewOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
    }

    public void dismiss() {
        // Both animators are stopped before removal so neither keeps moving the root afterwards.
        if (mViewGroup != null) {
            if (mCloseAnimator != null) {
                mCloseAnimator.cancel();
            }

            if (mOpenAnimator != null) {
                mOpenAnimator.cancel();
            }
            // Marked collapsed here too, since a slide cut short never reaches its last frame.
            isExpand = false;
            setVisibility(GONE);
            mViewGroup.removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the background uses this listener; a tap there starts the closing slide instead of
        // removing the view at once.
        if (v.equals(iv_background)) {
            close();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the update listeners from moving a view that is gone; a
        // cancelled close never reaches its last frame, so it never calls dismiss().
        if (mCloseAnimator != null) {
            mCloseAnimator.cancel();
        }
        if (mOpenAnimator != null) {
            mOpenAnimator.cancel();
        }

        super.onDetachedFromWindow();

    }

    public void expand() {
        // isExpand changes on the last frame of a slide, and at dismiss.
        if (!isExpand) {
            // A new animator is built on each call and stored so dismiss() and
            // onDetachedFromWindow() can cancel it.
            openValueAnimator(mRootLayout).setDuration(mDuration).start();
        }
    }

    public void close() {
        // Ignored while still opening, because isExpand stays false until the opening slide ends.
        if (isExpand) {
            closeValueAnimator(mRootLayout).setDuration(mDuration).start();
        }
    }


    /**
     * 从1到0收起
     */
    private ValueAnimator closeValueAnimator(final View v) {
        final int targetWidth = mWidth;
        mCloseAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        mCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction rises from 0 to 1 whatever values ofFloat was given, so x
                // goes from 0 to mWidth; e.g. mWidth 1080 at fraction 0.25 gives x = 270.
                final float interpolatedTime = animation.getAnimatedFraction();
                int newWidth = (int) (targetWidth * interpolatedTime);
                v.setX(newWidth);
                // The final frame reports exactly 1.0; dismiss() then cancels this same animator
                // and detaches the drawer.
                if (interpolatedTime == 1.0f) {
                    isExpand = false;
                    dismiss();
                }
            }
        });
        return mCloseAnimator;
    }

    /**
     * 从0到1展开
     */
    private ValueAnimator openValueAnimator(final View v) {
        final int initialWidth = mWidth;
        mOpenAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float interpolatedTime = animation.getAnimatedFraction();
                // x falls from mWidth to 0 as the fraction rises; e.g. mWidth 1080 at fraction
                // 0.25 gives 1080 - 270 = 810.
                int newWidth = initialWidth - (int) (initialWidth * interpolatedTime);
                v.setX(newWidth);
                if (interpolatedTime == 1.0f) {
                    isExpand = true;
                }
            }
        });
        return mOpenAnimator;
    }
}
