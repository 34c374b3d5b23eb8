/*
 * Shows a full-screen overlay whose root layout slides in from the right and offers one row per
 * available clarity. A tapped row posts its clarity as an EventBus event. setData fills the list,
 * and show attaches the view to the activity's content frame and starts the slide-in. A background
 * tap runs close, whose last frame calls dismiss to detach the view. isExpand, set when the
 * slide-in finishes and cleared when the slide-out finishes or at dismiss, decides whether expand
 * or close starts an animation.
 */
package com.lanvonix.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;
import com.lanvonix.video.adapter.FullScreenVideoClarityAdapter;
import com.lanvonix.video.event.VideoClaritySelectEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoClarityDrawerLayout extends FrameLayout implements View.OnClickListener {
    private Activity activity;

    private LayoutInflater mInflater;

    private ViewGroup mViewGroup;

    private View mRootLayout;

    private List<String> mList = new ArrayList<>();

    private Integer mDuration = 200;

    //是否已展开
    private boolean isExpand = false;

    private int mWidth;

    private int mRecyclerViewWidth;

    private View iv_background;

    private View rv_layout;

    private RecyclerView rv_video_list;

    private FullScreenVideoClarityAdapter mAdapter;

    private ValueAnimator mCloseAnimator;

    private ValueAnimator mOpenAnimator;

    private HashMap<String,String> mVideoClarityMap = new HashMap<>();

    private String mCurrentVideoClarity;

    public VideoClarityDrawerLayout(Context context) {
        this(context, null);
    }

    public VideoClarityDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast requires an Activity context; any other context throws ClassCastException here.
        activity = (Activity) context;

        mInflater = LayoutInflater.from(context);

        // The slide distance is the screen height from YXScreenUtil; both animators move the root
        // between x = 0 and x = mWidth.
        mWidth = YXScreenUtil.getScreenHeight(context);

        int screenWidth = YXScreenUtil.getScreenWidth(context);

        int screenHeight = YXScreenUtil.getScreenHeight(context);

        // The list width is this fraction of the longer screen side, e.g. 1920 × 0.449438… =
        // 862.9, truncated to 862.
        mRecyclerViewWidth = (int)(Math.max(screenWidth, screenHeight)*0.449438202247191);

        initView();
    }

    private void initView() {
        // With a null parent, the root gets FrameLayout's default params when it is added below.
        mRootLayout = mInflater.inflate(R.layout.player_body_video_clarity, null);
        iv_background = mRootLayout.findViewById(R.id.iv_background);
        rv_layout = mRootLayout.findViewById(R.id.rv_layout);
        rv_video_list = (RecyclerView) mRootLayout.findViewById(R.id.rv_video_list);

        initRecyclerView();

        // This cast holds only if rv_layout's parent in the layout is a LinearLayout; the params
        // are changed in place before the root is attached, so the first layout pass uses them.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv_layout.getLayoutParams();
        lp.width = mRecyclerViewWidth;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        VideoClarityDrawerLayout.this.addView(mRootLayout);

        initListener();
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_video_list.setLayoutManager(linearLayoutManager);

        mAdapter = new FullScreenVideoClarityAdapter(activity);

        rv_video_list.setAdapter(mAdapter);

    }

    private void initListener() {
        iv_background.setOnClickListener(this);

        // Only posts the event; nothing here closes or dismisses the drawer.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoClaritySelectEvent event = new VideoClaritySelectEvent();
                // Each row is a map of its own clarity alone; empty clarities have no row.
                String clarity = mAdapter.getData().get(position).keySet().iterator().next();

                event.setClarity(clarity);

                EventBus.getDefault().post(event);

            }
        });
    }


    public void show(){
        try {
            // The activity's content frame is kept so dismiss can remove the view from it.
            mViewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Adding a view that still has a parent throws IllegalStateException, so a second show
            // without dismiss ends in the catch and never reaches expand.
            mViewGroup.addView(this);
            // The cast holds because a child added to a FrameLayout gets FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp = (LayoutParams) this.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.setLayoutParams(lp);

            this.setVisibility(VISIBLE);

            expand();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setData( HashMap<String,String> videoClarityMap,String currentClarity){
           mVideoClarityMap = videoClarityMap;
           mCurrentVideoClarity = currentClarity;
           // The current clarity is passed before the new rows so they are bound with it.
           mAdapter.setCurrentClarity(mCurrentVideoClarity);
           mAdapter.setNewData(generateClarityList());
    }

    /**
     * Builds rows in the fixed order hd, definition, smooth, skipping null or empty values and
     * ignoring other keys; e.g. {hd: "a", smooth: "b"} gives [{hd: "a"}, {smooth: "b"}], and a
     * null map gives an empty list.
     */
    private List generateClarityList() {
        List<HashMap<String,String>> list = new ArrayList<>();

        if (mVideoClarityMap != null){
            HashMap<String,String> hdMap = new HashMap<>();

            if (!TextUtils.isEmpty(mVideoClarityMap.get("hd"))){
                hdMap.put("hd",mVideoClarityMap.get("hd"));
                list.add(hdMap);

            }


            HashMap<String,String> definitionMap = new HashMap<>();

            if (!TextUtils.isEmpty(mVideoClarityMap.get("definition"))){
                definitionMap.put("definition",mVideoClarityMap.get("definition"));
                list.add(definitionMap);
            }


            HashMap<String,String> smoothMap = new HashMap<>();

            if (!TextUtils.isEmpty(mVideoClarityMap.get("smooth"))){
                smoothMap.put("smooth",mVideoClarityMap.get("smooth"));
                list.add(smoothMap);
            }
        }

        return list;
    }


    public void dismiss() {
        // mViewGroup stays null until show runs, so dismiss before any show does nothing.
        if (null != mViewGroup) {
            if (null != mCloseAnimator) {
                mCloseAnimator.cancel();
            }

            if (null != mOpenAnimator) {
                mOpenAnimator.cancel();
            }

            // Marked collapsed here too, since a slide cut short never reaches its last frame.
            isExpand = false;
            this.setVisibility(GONE);
            mViewGroup.removeView(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Row taps go through the adapter's item listener; only the background closes the drawer.
        if (view.equals(iv_background)){
            close();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // removeView in dismiss also leads here, so any running slide stops moving a detached
        // view.
        if (null != mCloseAnimator) {
            mCloseAnimator.cancel();
        }
        if (null != mOpenAnimator) {
            mOpenAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 画面View展开
     */
    public void expand() {
        if (!isExpand) {
            // isExpand only changes when an animation finishes or at dismiss, so calls made
            // during one still start another.
            openValueAnimator(mRootLayout).setDuration(mDuration).start();
        }
    }
    /**
     * 画面View收起
     */
    public void close() {
        // While the slide-in is still running isExpand is false, so a background tap then does
        // nothing.
        if (isExpand) {
            closeValueAnimator(mRootLayout).setDuration(mDuration).start();
        }
    }

    private ValueAnimator closeValueAnimator(final View view) {
        final int targetWidth = mWidth;
        mCloseAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        mCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction rises from 0 to 1 whatever values ofFloat was given, so the
                // root moves right from x = 0 to x = mWidth; with mWidth 1080 and fraction 0.5, x
                // = 540.
                float interpolatedTime = animation.getAnimatedFraction();
                int width = (int) (targetWidth * interpolatedTime);
                view.setX(width);

                // The final frame removes the view itself, so a completed close needs no further
                // call.
                if (interpolatedTime == 1f){
                    isExpand = false;
                    dismiss();
                }
            }
        });
        return mCloseAnimator;
    }
    private ValueAnimator openValueAnimator(final View view) {
        final int initialWidth = mWidth;
        mOpenAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        mOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();
                // Moves left from x = mWidth to 0; with mWidth 1080 and fraction 0.25, x = 1080 −
                // 270 = 810.
                int width = initialWidth -(int) (initialWidth * interpolatedTime);
                view.setX(width);

                if (interpolatedTime == 1f){
                    // Only the final frame marks the drawer expanded, which is what lets close
                    // start.
                    isExpand = true;
                }

            }
        });
        return mOpenAnimator;
    }
}
