/*
 * Shows a panel of two share buttons that slides in sideways over the whole activity, and posts
 * the chosen ShareManager.SharePlatform through EventBus. show() attaches the view to the content
 * container and calls expand(), which animates the root's x from mWidth to 0. A background tap
 * calls close(), whose slide ends in dismiss(). isExpand, set on the last frame of a slide and by
 * dismiss(), gates both directions.
 */
package com.lanvonix.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.test.yanxiu.common_base.share.ShareManager;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;
import com.lanvonix.video.event.VideoShareSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoShareDrawerLayout extends FrameLayout implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater mInflater;

    private List<String> mList = new ArrayList<>();

    private View mRootLayout;
    private View share_layout;
    private View iv_share_wechat_friends;
    private View iv_share_wechat;
    private View iv_background;
    private ValueAnimator mCloseAnimator;
    private ValueAnimator mOpenAnimator;
    private Integer mDuration = 200;
    /**
     * Becomes true only when an opening slide finishes; it decides whether expand() or close()
     * does anything.
     */
    private boolean isExpand = false;

    /**
     * Slide distance for the root's x, taken from YXScreenUtil.getScreenHeight.
     */
    private int mWidth;
    private int mShareViewWidth;
    private ViewGroup mViewGroup;

    /**
     * 创建新对象放进来的时候使用此构造函数
     */
    public VideoShareDrawerLayout(Context context) {
        this(context, null);
    }

    /**
     * 创建布局的时候xml文件使用此构造函数
     */
    public VideoShareDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        mInflater = LayoutInflater.from(context);
        mWidth = YXScreenUtil.getScreenHeight(context);

        int screenWidth = YXScreenUtil.getScreenWidth(context);
        int screenHeight = YXScreenUtil.getScreenHeight(context);
        // A fixed fraction of the longer screen side; e.g. 1920 gives (int)(1920 *
        // 0.449438202247191) = 862 for the share panel.
        mShareViewWidth = (int) (Math.max(screenWidth, screenHeight) * 0.449438202247191);
        initView();
    }

    private void initView() {
        mRootLayout = mInflater.inflate(R.layout.player_body_video_share, null);
        iv_background = mRootLayout.findViewById(R.id.iv_background);
        share_layout = mRootLayout.findViewById(R.id.share_layout);
        iv_share_wechat_friends = mRootLayout.findViewById(R.id.iv_share_wechat_friends);
        iv_share_wechat = mRootLayout.findViewById(R.id.iv_share_wechat);
        // Assumes share_layout sits in a LinearLayout; editing the params before the first layout
        // pass is enough for the new width to apply.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) share_layout.getLayoutParams();
        lp.width = mShareViewWidth;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        addView(mRootLayout);

        initListener();
    }

    private void initListener() {
        iv_background.setOnClickListener(this);
        iv_share_wechat_friends.setOnClickListener(this);
        iv_share_wechat.setOnClickListener(this);
    }

    public void show() {
        try {
            // Errors such as a second addView of an already attached drawer are printed and skip
            // expand().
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

    public void dismiss() {
        // Needs show() to have run; stopping both animators first keeps them from moving the root
        // after it is removed.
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
        // The background closes with a slide; each share tap posts an event carrying its platform
        // and leaves the drawer open.
        if (v.equals(iv_background)) {
            close();
        } else if (v.equals(iv_share_wechat_friends)) {
            VideoShareSelectEvent videoShareSelectEvent = new VideoShareSelectEvent();
            videoShareSelectEvent.setSharePlatform(ShareManager.SharePlatform.WEIXIN_CIRCLE);
            EventBus.getDefault().post(videoShareSelectEvent);
        } else if (v.equals(iv_share_wechat)) {
            VideoShareSelectEvent videoShareSelectEvent = new VideoShareSelectEvent();
            videoShareSelectEvent.setSharePlatform(ShareManager.SharePlatform.WEIXIN);
            EventBus.getDefault().post(videoShareSelectEvent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled animator gets no final frame, so a close stopped here never calls dismiss()
        // on a detached view.
        if (mCloseAnimator != null) {
            mCloseAnimator.cancel();
        }
        if (mOpenAnimator != null) {
            mOpenAnimator.cancel();
        }

        super.onDetachedFromWindow();

    }

    public void expand() {
        if (!isExpand) {
            // Each call builds and stores a fresh animator, which dismiss() and
            // onDetachedFromWindow() can then cancel.
            openValueAnimator(mRootLayout).setDuration(mDuration).start();
        }
    }

    public void close() {
        // Does nothing until the opening slide has ended and set isExpand.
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
                // The fraction runs 0 to 1 regardless of the ofFloat values, so x moves from 0 to
                // mWidth; e.g. 1080 at 0.5 gives 540.
                final float interpolatedTime = animation.getAnimatedFraction();
                int newWidth = (int) (targetWidth * interpolatedTime);
                v.setX(newWidth);
                if (interpolatedTime == 1.0f) {
                    isExpand = false;
                    // Runs on the exact 1.0 frame; dismiss() cancels this animator and removes the
                    // drawer from its container.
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
                // x = mWidth minus the fraction's share of it; e.g. 1080 at fraction 0.75 gives
                // 1080 - 810 = 270.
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
