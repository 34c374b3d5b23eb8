/*
 * Robolectric tests open the video page the way a user does and check what it plays, what it shows
 * and what the backend stub records. setUp starts the stub and gives every media source 480 s. It
 * also captures the shadow of each MediaPlayer the page creates before signing in. The open
 * helpers walk the course tab, the detail page and the directory, and follow builds the
 * VideoActivity from the last started intent. Time is moved on the main looper with idle. Course
 * state, questions and wealth are read back from the stub store.
 */
package com.lanvonix.gphone.jiaoyan.business.video;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.adapter;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.openCourseTab;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.course.CourseScreens;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailTabActivity;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.video.activity.VideoActivity;
import com.test.yanxiu.common_base.bean.video.QuestionBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.stub.BackendServer;

/**
 * The video page, opened as the user does: a course of one video from the course tab, an episode
 * from a course's directory, "继续学习" on its detail page. Every video plays 480 s
 * (ShadowMediaPlayer stands in for the media).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {


    private BackendServer backend;
    /**
     * The shadow of the player created last, set by the create listener; playing() checks this
     * one.
     */
    private ShadowMediaPlayer player;
    /**
     * The directory list in the course tabs page, set by openEpisode and read again to check a
     * row's status.
     */
    private RecyclerView directory;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Duration 480000 ms with no preparation delay for every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(480000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        TestSupport.signIn();
    }

    /**
     * Taps the course in the course tab's whole list and waits for the page it opens.
     */
    private static ActivityController<VideoActivity> open(String courseId) throws Exception {
        MainActivity main = openCourseTab();
        // Page "0" is the whole list of the course tab.
        CourseScreens.tapCourse(adapter(page(main, "0")), courseId);
        return follow();
    }

    /**
     * The detail page of the course, from the course tab.
     */
    private static CourseDetailActivity openDetail(String courseId) throws Exception {
        MainActivity main = openCourseTab();
        CourseScreens.tapCourse(adapter(page(main, "0")), courseId);
        CourseDetailActivity detail = CourseScreens.follow(CourseDetailActivity.class);
        // The title is filled only after the detail loads, so the page is ready once it has text.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        return detail;
    }

    /**
     * Taps the episode in the directory of the course's tabs (kept in directory), opened from its
     * detail page.
     */
    private ActivityController<VideoActivity> openEpisode(String courseId, int position) throws Exception {
        openDetail(courseId).findViewById(R.id.tv_course_tabs).performClick();
        CourseDetailTabActivity tabs = CourseScreens.follow(CourseDetailTabActivity.class);
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(0);
        directory = tabs.findViewById(R.id.view_pager).findViewById(R.id.rv);
        directory.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow();
    }

    private static ActivityController<VideoActivity> follow() throws Exception {
        // The next activity is started through the application, so its shadow is polled until an
        // intent appears.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, next).setup();
        // The question list inside fl_container appears only once the page has loaded.
        waitFor(() -> controller.get().findViewById(R.id.fl_container).findViewById(R.id.rv) != null);
        return controller;
    }

    private static void idle(int seconds) {
        // Adds 100 ms so timers due exactly at the boundary fire: idle(11) moves the clock by
        // 11100 ms, idle(0) by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private boolean playing(String url) {
        // The player must be both set to the server's /video/ path for this file and actually
        // playing.
        return player.getDataSource().equals(DataSource.toDataSource(UrlRepository.getInstance().getServer() + "/video/" + url)) && player.isReallyPlaying();
    }

    private JsonObject state(String courseId) {
        // The signed-in user's record for this course in the stub, null until the user joins
        // (checked for course 6 below).
        return TestSupport.courseState(backend, courseId);
    }

    private static BaseQuickAdapter questions(VideoActivity video) {
        return (BaseQuickAdapter) ((RecyclerView) video.findViewById(R.id.fl_container).findViewById(R.id.rv)).getAdapter();
    }

    private static void send(String content) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_question_content)).setText(content);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_question_commit).performClick();
    }

    @Test
    public void courseOfOneVideoJoinsPlaysAndRecordsProgress() throws Exception {
        VideoActivity video = open("3").get();
        assertEquals("免费加入学习", text(video.findViewById(R.id.tv_other)));
        video.findViewById(R.id.tv_other).performClick();
        waitFor(() -> "成功加入学习".equals(ShadowToast.getTextOfLatestToast()));
        // 11 s of playback passes the 10 s mark, so one progress record with Process "10" reaches
        // the stub.
        idle(11);
        assertTrue(playing("301/hd.m3u8"));
        assertEquals(View.GONE, video.findViewById(R.id.status_view).getVisibility());
        waitFor(() -> state("3").has("WatchHistory"));
        assertEquals("{\"VideoID\":\"301\",\"Process\":\"10\"}", state("3").get("WatchHistory").toString());
        assertEquals(4, state("3").get("WatchStatus").getAsInt());
        assertEquals(2, state("3").getAsJsonObject("Videos").getAsJsonObject("301").get("WatchProcess").getAsInt());
    }

    @Test
    public void continuingFromTheDetailPageGoesOnWhereItWasLeftAndFinishesTheCourse() throws Exception {
        // The detail page's tv_other continues the course, opening the page that follow then
        // builds.
        openDetail("7").findViewById(R.id.tv_other).performClick();
        follow();
        idle(0);
        assertTrue(playing("702/hd.m3u8"));
        // Playback resumes at the stored 120 s of video 702.
        assertEquals(120, player.getCurrentPositionRaw() / 1000);
        // 120 s plus 360 s reaches the end at 480 s, after which the course reports status 5 and
        // 100 percent.
        idle(360);
        waitFor(() -> state("7").get("WatchStatus").getAsInt() == 5);
        assertEquals(100, state("7").get("Percent").getAsInt());
        // Records go out every 10 s of playback and may reach the stand-in out of order here,
        // where minutes pass at once: the furthest second reached is the order-free fact.
        assertEquals(480, state("7").getAsJsonObject("Videos").getAsJsonObject("702").get("WatchedDuration").getAsInt());
        // The player has stopped at the end of the video.
        assertFalse(player.isReallyPlaying());
    }

    @Test
    public void trialOfAPaidCourseEndsAfterTwoMinutesThenJoins() throws Exception {
        ActivityController<VideoActivity> controller = open("6");
        VideoActivity video = controller.get();
        assertEquals("试看2分钟，支付10财富值观看完整视频", text(video.findViewById(R.id.tv_tip)));
        // Starts the two-minute trial; the landscape change and the open drawer let the trial's
        // end be checked on them.
        video.findViewById(R.id.tv_try).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        video.findViewById(R.id.tv_select).performClick();
        View drawer = video.findViewById(R.id.rv_video_list);
        assertTrue(drawer.isAttachedToWindow());

        // 125 s passes the 120 s trial: the button turns to paying, playback stops, the drawer
        // closes, and no course record exists yet.
        idle(125);
        assertEquals("支付学习", text(video.findViewById(R.id.tv_other)));
        assertFalse(player.isReallyPlaying());
        assertFalse(drawer.isAttachedToWindow());
        assertNull(state("6"));

        video.findViewById(R.id.tv_other).performClick();
        // Confirming the payment joins the course, and playback starts again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "成功加入学习".equals(ShadowToast.getTextOfLatestToast()));
        idle(0);
        assertTrue(playing("601/hd.m3u8"));
        // The 10 wealth is taken from the seeded 100, leaving 90.
        assertEquals("90", backend.store.findUser("ID", "1").get("Wealth").getAsString());
    }

    @Test
    public void fullScreenDrawersPickTheEpisodeTheClarityAndShare() throws Exception {
        // Blanks the first clarity URL of the third episode, which is then played from its
        // definition entry.
        backend.store.find("courses", "ID", "1").getAsJsonArray("Video").get(2).getAsJsonObject()
                .getAsJsonArray("M3U8Url").set(0, new JsonPrimitive(""));
        ActivityController<VideoActivity> controller = openEpisode("1", 1);
        VideoActivity video = controller.get();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the info area below the player is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.layout_info).getVisibility());

        video.findViewById(R.id.tv_select).performClick();
        idle(0);
        RecyclerView episodes = video.findViewById(R.id.rv_video_list);
        // The drawer shows each episode's status: episode 0 unlearned, the playing episode 1
        // learning.
        assertEquals("(未学习)", text(episodes.getChildAt(0).findViewById(R.id.tv_video_status)));
        assertEquals("(学习中)", text(episodes.getChildAt(1).findViewById(R.id.tv_video_status)));
        episodes.getChildAt(2).performClick();
        idle(0);
        assertTrue(playing("103/definition.m3u8"));
        // Switching episodes also updates the row in the directory page that opened the video.
        assertEquals("学习中", text(directory.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_video_status)));

        video.findViewById(R.id.tv_clarity).performClick();
        idle(0);
        // The clarity list reuses the rv_video_list id, so it is looked up inside rv_layout.
        RecyclerView clarities = (RecyclerView) video.findViewById(R.id.rv_layout).findViewById(R.id.rv_video_list);
        assertEquals("流畅", text(clarities.getChildAt(1).findViewById(R.id.tv_video_name)));
        clarities.getChildAt(1).performClick();
        idle(0);
        assertTrue(playing("103/smooth.m3u8"));

        video.findViewById(R.id.tv_share).performClick();
        video.findViewById(R.id.iv_share_wechat).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text ends with the share page link carrying the user's token and CourseID 1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/v1/h5/share.html?Token=" + UserInfoManager.getInstance().getToken() + "&CourseID=1"));
    }

    @Test
    public void questionsOfTheEpisodeTakeAQuestionAndAReply() throws Exception {
        VideoActivity video = openEpisode("1", 0).get();
        RecyclerView list = video.findViewById(R.id.fl_container).findViewById(R.id.rv);
        // Episode 0 of course 1 has 3 seeded questions, newest first.
        waitFor(() -> questions(video).getData().size() == 3);
        assertEquals("这门课有配套的练习吗？", ((QuestionBean) questions(video).getData().get(0)).getContent());

        video.findViewById(R.id.tv_ask).performClick();
        // Toggles anonymity before sending, so the new question is stored with anonymity 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_anonymity).performClick();
        send("第三节的材料在哪里下载？");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        QuestionBean asked = (QuestionBean) questions(video).getData().get(0);
        assertEquals("第三节的材料在哪里下载？", asked.getContent());
        assertEquals(1, asked.getAnonymity());

        // Cleared so the next wait cannot match the toast left by the question.
        ShadowToast.reset();
        // Scrolled and idled so the row's holder exists before its reply button is tapped.
        list.scrollToPosition(2);
        idle(0);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_reply).performClick();
        send("看课程附件");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollToPosition(1);
        idle(0);
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("看课程附件", text(reply.findViewById(R.id.tv_content)));
        assertEquals("回复张同学：这门课有配套的练习吗？", text(reply.findViewById(R.id.tv_refer)));
        // The stored reply to question 3 is tagged with episode 101.
        assertEquals("101", backend.store.find("questions", "ReferID", "3").get("VideoID").getAsString());
    }

    @Test
    public void askingBeforeJoiningJoinsTheCourseFirst() throws Exception {
        VideoActivity video = open("3").get();
        video.findViewById(R.id.tv_ask).performClick();
        send("需要什么基础？");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Asking in a course the user has not joined joins it first: status 3 and 继续学习 on the
        // button.
        assertEquals(3, state("3").get("WatchStatus").getAsInt());
        assertEquals("继续学习", text(video.findViewById(R.id.tv_other)));
        assertEquals("需要什么基础？", ((QuestionBean) questions(video).getData().get(0)).getContent());
    }

    @Test
    public void courseNotStartedTakesAReminder() throws Exception {
        // Status 0 makes course 3 not started yet, so the page offers a reminder instead of
        // joining.
        backend.store.find("courses", "ID", "3").addProperty("Status", 0);
        VideoActivity video = open("3").get();
        assertEquals("开播提醒", text(video.findViewById(R.id.tv_other)));
        video.findViewById(R.id.tv_other).performClick();
        waitFor(() -> text(video.findViewById(R.id.tv_other)).equals("已预约"));
        // Booking the reminder records status 1 for the course.
        assertEquals(1, state("3").get("WatchStatus").getAsInt());
    }
}
