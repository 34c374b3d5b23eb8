/*
 * Shows the course header and episode list above the questions for the selected episode. Taps
 * leave through the event bus: an episode tap posts a VideoSelectEvent and a reply tap posts a
 * ReplyQuestionEvent. A new selection comes back in through setCurrentVideoIndex, which reloads
 * questions through the shared VideoDataFetcher. mQuestionList is shared by the fetcher,
 * addQuestion and the reply handler. Watch-status events update both the course bean and the
 * episode row, between the bus registration in initView and the unregistration in onDestroy.
 */
package com.lanvonix.gphone.jiaoyan.business.video.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.adapter.DirectioryAdapter;
import com.lanvonix.gphone.jiaoyan.business.video.adapter.QuestionAdapter;
import com.lanvonix.gphone.jiaoyan.business.video.interfaces.VideoInfoFragmentContract;
import com.lanvonix.gphone.jiaoyan.business.video.presenter.VideoDataFetcher;
import com.lanvonix.gphone.jiaoyan.business.video.presenter.VideoInfoFragmentPresenter;
import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.test.yanxiu.common_base.base.ui.recycler_view.OnRecyclerViewItemClickListener;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.test.yanxiu.common_base.event.ReplyQuestionEvent;
import com.test.yanxiu.common_base.event.VideoRecordStatusEvent;
import com.test.yanxiu.common_base.event.VideoSelectEvent;
import com.test.yanxiu.common_base.route.data.VideoInfoFragmentData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页下方：课程名称、剧集（点选后由视频页播放）和当前一节视频的问答（"回复"交给视频页）。
 */
@Route(path = "/video/info")
public class VideoInfoFragment extends JYBaseRecyclerFragment_2<VideoInfoFragmentContract.IPresenter> implements VideoInfoFragmentContract.IView, OnRecyclerViewItemClickListener<CourseDetailBean.VideoBean> {

    /**
     * Set from the route bundle in initData and read by initView and showVideo, so initData has to
     * run before either of them.
     */
    private CourseDetailBean mCourseDetailBean;
    /**
     * Index into the course's video list. It is never bounds-checked, so an index past the list's
     * size throws in showVideo.
     */
    private int mCurrentVideoIndex;
    private DirectioryAdapter mVideoAdapter;
    /**
     * Assigned to the base class's mFetcher in initView, and its callback is this fragment.
     */
    private VideoDataFetcher mVideoDataFetcher = new VideoDataFetcher();
    /**
     * The same list object goes to the fetcher in showVideo and to the adapter in addQuestion, and
     * the reply listener reads it by the clicked position.
     */
    private List<QuestionBean> mQuestionList = new ArrayList<>();

    @Override
    protected VideoInfoFragmentContract.IPresenter initPresenterImpl() {
        return new VideoInfoFragmentPresenter(this);
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        // The key is the route path. A missing entry leaves data null, and the next line then
        // throws.
        VideoInfoFragmentData data = (VideoInfoFragmentData) bundle.getSerializable("/video/info");
        mCourseDetailBean = data.getCourseDetailBean();
        mCurrentVideoIndex = data.getCurrentVideoIndex();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The fetcher, its callback and the adapter are all set before super.initView runs, and
        // mRecyclerView is used only after that call.
        mFetcher = mVideoDataFetcher;
        mVideoDataFetcher.callback = this;
        mAdapter = new QuestionAdapter();
        super.initView(savedInstanceState, contentView);

        View header = getLayoutInflater().inflate(R.layout.video_info_header, mRecyclerView, false);
        ((TextView) header.findViewById(R.id.tv_title)).setText(mCourseDetailBean.getName());
        ((TextView) header.findViewById(R.id.tv_info)).setText(String.format("%s人学习 · %d课时", mCourseDetailBean.getStudyCount(), mCourseDetailBean.getVideo().size()));
        RecyclerView rv_video = header.findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoAdapter = new DirectioryAdapter(getContext());
        mVideoAdapter.setData(mCourseDetailBean.getVideo());
        rv_video.setAdapter(mVideoAdapter);
        mAdapter.addHeaderView(header);
        // Registering here lets onRecordSuccess receive events. EventBus throws if the same object
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        mVideoAdapter.setOnRecyclerViewItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mQuestionList directly. The event carries both that index
                // and the question bean to whichever subscriber handles replies.
                ReplyQuestionEvent event = new ReplyQuestionEvent();
                event.setPoistion(position);
                event.setQuestionBean(mQuestionList.get(position));
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Loads the episode chosen in initData, instead of leaving the load to the base class
        // alone.
        showVideo();
    }

    /**
     * Marks the episode playing and loads its questions, when it is another one.
     */
    public void setCurrentVideoIndex(int index) {
        // Passing the index already shown does nothing, so selecting the playing episode again
        // does not refetch its questions.
        if (index != mCurrentVideoIndex) {
            mCurrentVideoIndex = index;
            showVideo();
        }
    }

    private void showVideo() {
        String videoId = mCourseDetailBean.getVideo().get(mCurrentVideoIndex).getID();
        mVideoAdapter.updateSelectStatus(videoId);
        // The fetcher gets the shared list, the course ID and the episode ID before
        // super.doBusiness starts the load.
        mVideoDataFetcher.initData(mQuestionList, mCourseDetailBean.getID(), videoId);
        super.doBusiness();
    }

    /**
     * A question or reply just sent, on top of the list.
     */
    public void addQuestion(QuestionBean bean) {
        // The new entry goes at index 0 of the shared list, and the same list is handed back to
        // setNewData so the adapter redraws with it on top.
        mQuestionList.add(0, bean);
        mAdapter.setNewData(mQuestionList);
    }

    @Override
    public void onItemClick(View itemView, CourseDetailBean.VideoBean data, int position) {
        // Only the index into the course's video list is sent, not the bean. The flag marks the
        // tap as coming from this list rather than from full screen.
        VideoSelectEvent event = new VideoSelectEvent();
        event.setPoistion(position);
        event.setFromFullScreen(false);
        EventBus.getDefault().post(event);
    }

    /**
     * The progress just recorded: the episode's and the course's watch status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordSuccess(VideoRecordStatusEvent event) {
        // The course status is taken from the event without checking the video ID. The loop then
        // updates every episode whose ID equals the event's, and an episode with a null ID would
        // throw on equals.
        mCourseDetailBean.setWatchStatus(event.getCourseWatchStatus());
        for (CourseDetailBean.VideoBean video : mCourseDetailBean.getVideo()) {
            if (video.getID().equals(event.getVideoId())) {
                video.setWatchStatus(event.getVideoWatchStatus());
                mVideoAdapter.updateVideo(video);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView and happens before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
