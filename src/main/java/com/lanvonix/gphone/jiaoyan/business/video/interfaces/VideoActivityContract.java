/*
 * Declares the MVP contract for the video screen. IView is the set of callbacks a presenter uses
 * to report results, and IPresenter is the set of requests a view may issue. The outer class has
 * no members of its own and only groups the two interfaces.
 */
package com.lanvonix.gphone.jiaoyan.business.video.interfaces;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class VideoActivityContract {
    /**
     * Besides callbacks, the view supplies the course id through getCourseIdForPresenter, because
     * no presenter method takes one as a parameter. There is one join-success callback for each of
     * the three join requests.
     */
    public interface IView extends IYXBaseView<IPresenter> {
        /**
         * 我的选课请求成功
         */
        void courseJoinSuccess();

        /**
         * 我的选课请求失败
         *
         * @param msg
         */
        void requestErrorWithServer(String msg);

        /**
         * 选课请求成功-我要提问
         */
        void courseJoinSuccessToCommit();

        /**
         * 选课请求成功-我要回答
         */
        void courseJoinSuccessToReply();

        /**
         * 向P层提供的CourseId
         *
         * @return
         */
        String getCourseIdForPresenter();

        /**
         * 提问回复成功
         */
        void commitQuestionSuccess(QuestionBean bean);

        /**
         * 获取整个课程信息成功
         * @param bean
         */
        void requestSingleVideoDataSuccess(CourseDetailBean bean);

        /**
         * 课程提醒成功
         */
        void courseRemindSuccess();
    }

    /**
     * Every method returns void, so results must come back another way, such as the IView
     * callbacks. record takes seconds as ints, but RecordRequest holds Process and Duration as
     * strings, so an implementation has to convert them.
     */
    public interface IPresenter extends IYXBasePresenter {
        // 请求整个课程的数据
        void requestData();

        /**
         * 我的选课请求
         */
        void courseJoin();

        /**
         * 提交问题
         */
        void commitQuestion(String videoId, String isAnonymous, String content);

        /**
         * 我的选课请求-提问
         */
        void courseJoinToCommit();

        /**
         * 我的选课请求-回答
         */
        void courseJoinToReply();

        /**
         * 回复问题
         */
        void replyQuestion(String questionId, String isAnonymous, String content);

        /**
         * 记录课程观看数据
         * <p>
         * videoId             视频ID
         * process             当前播放进度（单位：秒）
         * duration            视频总时长（单位：秒）
         */
        void record(String videoId, int process, int duration);

        // 课程提醒
        void courseRemind();
    }
}
