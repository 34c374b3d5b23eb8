/*
 * Wraps a MediaPlayer and its controls. play resets the player to a new URL and prepares it
 * asynchronously; onPrepared seeks to the start position and starts; a one-second ticker posted on
 * this view then moves the seek bar and time label. The SurfaceHolder arrives through the surface
 * callbacks and is attached whenever it exists, so a video started before the surface is ready
 * gets its display later. mPrepared guards the calls that need a prepared player. The full-screen
 * button only asks the activity to rotate; the host then calls setFullScreen.
 */
package com.lanvonix.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.lanvonix.video.other.PlayerViewListener;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Player of the video page on the framework's MediaPlayer, drawn into a SurfaceView. Top bar: back,
 * title, share; bottom bar: play/pause, progress, time, full screen, and in full screen the episode
 * and clarity drawers. While playing, the host is asked to record the progress every
 * RECORD_INTERVAL seconds, on pause and at the end (PlayerViewListener.onPlayerUpdateProgress).
 */
public class PlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    /**
     * Counted in ticker runs, which are one second apart, so progress is recorded about every 10
     * seconds of playback.
     */
    private static final int RECORD_INTERVAL = 10;

    /**
     * Created with the view and reused across play calls through reset; after release it cannot be
     * used again.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private SurfaceView surface_view;
    private SurfaceHolder mSurfaceHolder;
    private TextView tv_video_title;
    private TextView tv_play;
    private TextView tv_time;
    private TextView tv_select;
    private TextView tv_clarity;
    private TextView tv_full_screen;
    private SeekBar seek_bar;
    private VideoListDrawerLayout mListDrawer;
    private VideoClarityDrawerLayout mClarityDrawer;
    private PlayerViewListener mListener;

    /**
     * True from onPrepared until the next play call; guards position, duration, seeking, pausing
     * and the play button.
     */
    private boolean mPrepared;
    private boolean mFullScreen;
    /**
     * The point onPrepared seeks to, in ms, and what getCurrentPosition reports until then.
     */
    private int mStartPosition;
    /**
     * Counts ticks since the view was created and is never reset here, so the 10-tick cycle
     * carries on across pauses and new videos.
     */
    private int mTicks;

    /**
     * Once a second while playing: shows the progress, and every RECORD_INTERVAL ticks has it
     * recorded.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // For example, ticks 10, 20 and 30 trigger a record; the other ticks only redraw.
            if (++mTicks % RECORD_INTERVAL == 0) {
                mListener.onPlayerUpdateProgress();
            }
            // Reposts itself each second until stopTicker removes it.
            postDelayed(this, 1000);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.player_view, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.video_player_background));
        surface_view = findViewById(R.id.surface_view);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_play = findViewById(R.id.tv_play);
        tv_time = findViewById(R.id.tv_time);
        tv_select = findViewById(R.id.tv_select);
        tv_clarity = findViewById(R.id.tv_clarity);
        tv_full_screen = findViewById(R.id.tv_full_screen);
        seek_bar = findViewById(R.id.seek_bar);
        mListDrawer = new VideoListDrawerLayout(context);
        mClarityDrawer = new VideoClarityDrawerLayout(context);

        // Registers for surface events so the display is attached once the surface exists.
        surface_view.getHolder().addCallback(this);
        // One click handler serves all these buttons, and onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_back, R.id.tv_share, R.id.tv_play, R.id.tv_select, R.id.tv_clarity, R.id.tv_full_screen}) {
            findViewById(id).setOnClickListener(this);
        }
        seek_bar.setOnSeekBarChangeListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    public void setPlayerViewListener(PlayerViewListener listener) {
        mListener = listener;
    }

    /**
     * Plays url from startPosition (ms) in place of what was playing.
     */
    public void play(String title, String url, int startPosition) {
        // Stops the ticker first so nothing reads from the player while it is being reset.
        stopTicker();
        tv_video_title.setText(title);
        // Cleared before reset so the guarded calls leave the player alone until the new source is
        // prepared.
        mPrepared = false;
        mStartPosition = startPosition;
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(url);
            // mSurfaceHolder is null when the surface does not exist yet; surfaceCreated attaches
            // it later.
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If setDataSource fails, the player stays reset and mPrepared stays false, so the
            // controls do nothing.
            YXToastUtil.showToast("视频播放失败");
        }
    }

    /**
     * Pauses playback and has the progress reached recorded.
     */
    public void pause() {
        // Does nothing when the player is not prepared or is already paused, so a pause never
        // records progress twice.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            stopTicker();
            mListener.onPlayerUpdateProgress();
        }
    }

    /**
     * Stops the ticker and removes the surface callback before releasing, so neither touches the
     * released player.
     */
    public void release() {
        stopTicker();
        surface_view.getHolder().removeCallback(this);
        mMediaPlayer.release();
    }

    /**
     * In ms; before the video is ready, the point it will start from.
     */
    public int getCurrentPosition() {
        // For example, after play(title, url, 90000) and before the player is prepared, this
        // returns 90000.
        return mPrepared ? mMediaPlayer.getCurrentPosition() : mStartPosition;
    }

    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * The episodes for the episode drawer, index the one playing.
     */
    public void setVideoList(List<CourseDetailBean.VideoBean> videoList, int index) {
        mListDrawer.setData(videoList, index);
    }

    /**
     * The clarities of the episode playing ("hd", "definition", "smooth" to url) for the clarity
     * drawer.
     */
    public void setClarity(HashMap<String, String> clarityToUrl, String currentClarity) {
        mClarityDrawer.setData(clarityToUrl, currentClarity);
    }

    /**
     * Called by the host once the screen has turned: the drawers are offered in full screen only.
     */
    public void setFullScreen(boolean fullScreen) {
        // mFullScreen follows what the host reports rather than the rotation request, and onClick
        // picks the rotation direction from it.
        mFullScreen = fullScreen;
        tv_select.setVisibility(fullScreen ? VISIBLE : GONE);
        tv_clarity.setVisibility(fullScreen ? VISIBLE : GONE);
        tv_full_screen.setText(fullScreen ? "退出全屏" : "全屏");
        // Leaving full screen closes any open drawer, because the buttons that open them are
        // hidden then.
        if (!fullScreen) {
            dismissDrawers();
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void dismissDrawers() {
        mListDrawer.dismiss();
        mClarityDrawer.dismiss();
    }

    private void start() {
        mMediaPlayer.start();
        tv_play.setText("暂停");
        // The first tick comes one second after starting; start is only reached with a prepared
        // player.
        postDelayed(mTicker, 1000);
    }

    private void stopTicker() {
        removeCallbacks(mTicker);
        tv_play.setText("播放");
    }

    private void updateProgress() {
        // The seek bar's max is set to the duration in ms in onPrepared, so its progress is in ms
        // too.
        seek_bar.setProgress(mMediaPlayer.getCurrentPosition());
        tv_time.setText(time(mMediaPlayer.getCurrentPosition()) + "/" + time(mMediaPlayer.getDuration()));
    }

    private static String time(int ms) {
        // Minutes are not capped at 59: 3725000 ms gives 62 minutes and 5 seconds, shown as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            mListener.onPlayerBackViewClick();
        } else if (id == R.id.tv_share) {
            mListener.onPlayerShareViewClick();
        } else if (id == R.id.tv_play && mPrepared) {
            if (mMediaPlayer.isPlaying()) {
                pause();
            } else {
                start();
            }
        } else if (id == R.id.tv_select) {
            mListDrawer.show();
        } else if (id == R.id.tv_clarity) {
            mClarityDrawer.show();
        } else if (id == R.id.tv_full_screen) {
            ((Activity) getContext()).setRequestedOrientation(mFullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // Using the duration in ms as the max lets seek bar progress be passed straight to seekTo.
        seek_bar.setMax(mp.getDuration());
        // Seeks before starting, so playback begins at the requested point.
        mp.seekTo(mStartPosition);
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of the video the ticker stops, and the final position is shown and recorded
        // once.
        stopTicker();
        updateProgress();
        mListener.onPlayerUpdateProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPrepared) {
            // Seeks only when the drag ends, to the bar's ms value; a drag before the player is
            // prepared is ignored.
            mMediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that play can attach the surface when a new video is set.
        mSurfaceHolder = holder;
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display when the surface goes; play then passes null until a new surface is
        // created.
        mSurfaceHolder = null;
        mMediaPlayer.setDisplay(null);
    }
}
