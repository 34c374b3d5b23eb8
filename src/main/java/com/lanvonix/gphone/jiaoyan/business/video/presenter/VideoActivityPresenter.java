/*
 * Presenter for the video screen: each method reads the course id from the view, builds one
 * network request and routes the response back to view callbacks. Six methods show a loading view
 * first and hide it in both the success and the failure callback, then notify the view or show a
 * toast with the error message, so every outcome clears the loading state. The three join methods
 * send the same join request and differ only in which view callback follows success.
 * Watch-progress reporting is the exception: it shows no loading state, ignores failures and
 * broadcasts the server's watch status on the default EventBus.
 */
package com.lanvonix.gphone.jiaoyan.business.video.presenter;

import com.test.yanxiu.common_base.event.VideoRecordStatusEvent;
import com.test.yanxiu.common_base.net.ReplyQuestionRequest;
import com.test.yanxiu.common_base.net.ReplyQuestionRespone;
import com.test.yanxiu.common_base.share.ShareUtils;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseRemindRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseRemindRespone;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.GetCourseDetailRespone;
import com.lanvonix.gphone.jiaoyan.business.video.interfaces.VideoActivityContract;
import com.lanvonix.gphone.jiaoyan.business.video.net.AskQuestionRequest;
import com.lanvonix.gphone.jiaoyan.business.video.net.AskQuestionRespone;
import com.lanvonix.gphone.jiaoyan.business.video.net.RecordRequest;
import com.lanvonix.gphone.jiaoyan.business.video.net.RecordRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state of its own: the view passed to the base class is reached as mView, and each
 * request reads the course id from it at the moment the request is built.
 */
public class VideoActivityPresenter extends YXBasePresenterImpl<VideoActivityContract.IView> implements VideoActivityContract.IPresenter {
    public VideoActivityPresenter(VideoActivityContract.IView iView) {
        super(iView);
    }

    @Override
    public void requestData() {
        // The content stays hidden behind the loading view until one of the callbacks below hands
        // the view data or an error.
        mView.showLoadingViewAndHideenContentView();
        GetCourseDetailRequest request = new GetCourseDetailRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, GetCourseDetailRespone.class, new IYXHttpCallback<GetCourseDetailRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, GetCourseDetailRespone ret) {
                // Both callbacks call hideExceptionView first, so the view starts from a cleared
                // state before it shows either the data or an error.
                mView.hideExceptionView();
                mView.requestSingleVideoDataSuccess(ret.getData());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideExceptionView();
                // network failures get the dedicated net error view
                if ("\u60a8\u7684\u7f51\u7edc\u597d\u50cf\u6709\u70b9\u95ee\u9898".equals(error.getMessage())) {
                    mView.showNetErrorView();
                } else {
                    // Any other failure, including one whose message is null (equals then returns
                    // false), is handed to the view as a server error with that message.
                    mView.requestErrorWithServer(error.getMessage());
                }
            }
        });
    }

    @Override
    public void courseRemind() {

        mView.showLoadingView();
        CourseRemindRequest request = new CourseRemindRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseRemindRespone.class, new IYXHttpCallback<CourseRemindRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, CourseRemindRespone ret) {
                // Loading is hidden before the view is notified, in both branches, so the view's
                // own handler runs after the loading view has been dismissed.
                mView.hideLoadingView();
                mView.courseRemindSuccess();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void courseJoin() {
        mView.showLoadingView();
        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                mView.courseJoinSuccess();
                // The course id is read from the view again here instead of being captured at send
                // time, so it is the view's id when the response arrives.
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void courseJoinToCommit() {
        mView.showLoadingView();
        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                mView.courseJoinSuccessToCommit();
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());

            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void courseJoinToReply() {
        mView.showLoadingView();
        CourseJoinRequest request = new CourseJoinRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        addRequest(request, CourseJoinRespone.class, new IYXHttpCallback<CourseJoinRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, CourseJoinRespone ret) {
                mView.hideLoadingView();
                mView.courseJoinSuccessToReply();
                ShareUtils.checkJoinCourseFromShare(mView.getCourseIdForPresenter());
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void record(String videoId, int process, int duration) {
        RecordRequest request = new RecordRequest();
        request.CourseID = mView.getCourseIdForPresenter();
        // Captured before the request starts so the posted event names the course that was
        // reported, even if the view's id changes before the response.
        final String courseId = request.CourseID;
        request.VideoID = videoId;
        request.Duration = "" + duration;
        request.Process = "" + process;
        // Started directly on the request instead of through addRequest, unlike every other
        // request in this class.
        request.startRequest(RecordRespone.class, new IYXHttpCallback<RecordRespone>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, RecordRespone ret) {
                // Builds an event from the response's course and video watch status and percent
                // and posts it to any subscriber on the default EventBus; the presenter's view is
                // not touched.
                VideoRecordStatusEvent event = new VideoRecordStatusEvent();
                event.courseId = courseId;
                event.setVideoId(videoId);
                event.setCourseWatchStatus(ret.getData().getCourseWatchStatus());
                event.setVideoWatchStatus(ret.getData().getVideoWatchStatus());
                event.setPercent(ret.getData().getPercent());
                EventBus.getDefault().post(event);
            }

            // Failures are dropped: no event is posted and the view is not told.
            @Override
            public void onFail(YXRequestBase request, Error error) {

            }
        });
    }

    @Override
    public void commitQuestion(String videoId, String anonymity, String content) {
        mView.showLoadingView();
        AskQuestionRequest askQuestionRequest = new AskQuestionRequest();
        askQuestionRequest.CourseID = mView.getCourseIdForPresenter();
        askQuestionRequest.Content = content;
        askQuestionRequest.Anonymity = anonymity;
        askQuestionRequest.VideoID = videoId;
        addRequest(askQuestionRequest, AskQuestionRespone.class, new IYXHttpCallback<AskQuestionRespone>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, AskQuestionRespone ret) {
                mView.hideLoadingView();
                mView.commitQuestionSuccess(ret.getData());
                YXToastUtil.showToast("提交成功");
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void replyQuestion(String questionID, String anonymity, String replyContent) {
        mView.showLoadingView();
        ReplyQuestionRequest replyQuestionRequest = new ReplyQuestionRequest();
        replyQuestionRequest.QuestionID = questionID;
        replyQuestionRequest.ReplyContent = replyContent;
        replyQuestionRequest.Anonymity = anonymity;
        addRequest(replyQuestionRequest, ReplyQuestionRespone.class, new IYXHttpCallback<ReplyQuestionRespone>() {

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, ReplyQuestionRespone ret) {
                mView.hideLoadingView();
                mView.commitQuestionSuccess(ret.getData());
                YXToastUtil.showToast("提交成功");
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                mView.hideLoadingView();
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
