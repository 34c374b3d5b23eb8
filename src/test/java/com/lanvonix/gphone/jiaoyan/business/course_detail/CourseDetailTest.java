/*
 * Runs the course detail page under Robolectric against a stub backend started before each test,
 * covering the course statuses, joining, paying with wealth, certificates, server errors and
 * sharing. open reaches the page from the course tab's whole list through CourseScreens and waits
 * for the title; text and signInOnTheLoginScreen are package-private so CourseDetailTabTest reuses
 * them. Tests act on the page, poll with waitFor for the asynchronous reply, then check both the
 * UI and the stub store through state or backend.store. tearDown clears the shared scheme data
 * after each test.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.adapter;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.follow;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.openCourseTab;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.course.CourseScreens;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailActivity;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.welcome.SchemeActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.LoginActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.data.CourseDetailData;
import com.test.yanxiu.common_base.utils.SharedSingleton;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.stub.BackendServer;

/**
 * The detail page of a course of several videos, opened from the course tab, in each status:
 * not started (reminder), free and paid (join), joined (continue), finished (certificate); and
 * sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * Stub server; tests change users and records in its store and read them back.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started before each test.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Clears the schemeData entry of the shared singleton so a value set during one test, as
        // by the share link, does not carry into the next.
        SharedSingleton.getInstance().set("schemeData", null);
    }

    /**
     * Taps the course in the course tab's whole list and waits for its detail page.
     */
    static CourseDetailActivity open(String courseId) throws Exception {
        // Waits until the course tab's whole list has data, so the tap below finds the course.
        MainActivity main = openCourseTab();
        CourseScreens.tapCourse(adapter(page(main, "0")), courseId);
        CourseDetailActivity detail = follow(CourseDetailActivity.class);
        // A non-empty title marks the detail reply as applied; until then the other text fields
        // may still be blank.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    static String text(android.app.Activity activity, int id) {
        // Casts to TextView, so an id of another view type throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject state(String courseId) {
        // Per-course record the stub backend keeps, read through TestSupport; tests check its
        // WatchStatus and WealthSpent.
        return TestSupport.courseState(backend, courseId);
    }

    @Test
    public void signedOutJoinGoesOnAfterSigningIn() throws Exception {
        CourseDetailActivity detail = open("1");
        assertEquals("高中语文阅读教学设计", text(detail, R.id.tv_title));
        assertEquals("12人学习 · 3课时", text(detail, R.id.tv_info));
        assertEquals("免费加入学习", text(detail, R.id.tv_other));

        // Signed out, the join tap opens the login screen instead of joining.
        detail.findViewById(R.id.tv_other).performClick();
        signInOnTheLoginScreen(detail);
        // After sign-in the pending join goes on without a second tap, so the button turns to
        // continue-learning.
        waitFor(() -> text(detail, R.id.tv_other).equals("继续学习"));
        assertEquals(3, state("1").get("WatchStatus").getAsInt());
    }

    /**
     * Signs in on the login screen that the screen has just opened, and hands it the result.
     */
    static void signInOnTheLoginScreen(Activity screen) throws Exception {
        // The screen must already have started the login screen for result; otherwise this is null
        // and the test throws.
        Intent loginIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(TestSupport.MOBILE);
        ((TextView) login.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Returns the login screen's own result code with no data, as the system would after it
        // finishes, so the screen resumes the interrupted action.
        shadowOf(screen).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
    }

    @Test
    public void notStartedCourseTakesAReminder() throws Exception {
        TestSupport.signIn();
        CourseDetailActivity detail = open("4");
        assertEquals("开播提醒", text(detail, R.id.tv_other));
        detail.findViewById(R.id.tv_other).performClick();
        // Course 4 has not started, so the button books a reminder and then shows itself as
        // booked.
        waitFor(() -> text(detail, R.id.tv_other).equals("已预约"));
        assertEquals(1, state("4").get("WatchStatus").getAsInt());
    }

    @Test
    public void freeCourseJoins() throws Exception {
        TestSupport.signIn();
        CourseDetailActivity detail = open("1");
        detail.findViewById(R.id.tv_other).performClick();
        waitFor(() -> text(detail, R.id.tv_other).equals("继续学习"));
        assertEquals("成功加入学习", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidCourseJoinsAfterConfirmingAndTakesTheWealth() throws Exception {
        TestSupport.signIn();
        // Test user ID 1 gets 10 wealth, less than course 2's cost of 20, so the first join must
        // fail.
        JsonObject user = backend.store.findUser("ID", "1");
        user.addProperty("Wealth", "10");
        CourseDetailActivity detail = open("2");
        assertEquals("需要消耗20财富值", text(detail, R.id.tv_tip));
        confirmJoin(detail);
        waitFor(() -> "财富值不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入学习", text(detail, R.id.tv_other));

        // With 100 wealth the join goes through, leaving 100 − 20 = 80 and recording 20 spent for
        // the course.
        user.addProperty("Wealth", "100");
        confirmJoin(detail);
        waitFor(() -> text(detail, R.id.tv_other).equals("继续学习"));
        assertEquals("80", user.get("Wealth").getAsString());
        assertEquals(20, state("2").get("WealthSpent").getAsInt());
    }

    private static void confirmJoin(CourseDetailActivity detail) {
        detail.findViewById(R.id.tv_other).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog states the same cost as the tip line, which the assertion checks before
        // confirming.
        assertEquals("确认消耗20财富值加入学习吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    @Test
    public void joinedCourseContinuesInTheVideoPage() throws Exception {
        TestSupport.signIn();
        CourseDetailActivity detail = open("7");
        // Course 7 is already joined and half finished, so the button opens the video page instead
        // of joining.
        assertEquals("已完成50%", text(detail, R.id.tv_tip));
        detail.findViewById(R.id.tv_other).performClick();
        assertTrue(CourseScreens.videoOpened("7"));
    }

    @Test
    public void finishedCourseShowsItsCertificate() throws Exception {
        TestSupport.signIn();
        CourseDetailActivity detail = open("5");
        assertEquals("获取证书", text(detail, R.id.tv_other));
        detail.findViewById(R.id.tv_other).performClick();
        // Course 5 is finished; the tap shows the certificate image once the server replies.
        waitFor(() -> detail.findViewById(R.id.iv_cert).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        CourseDetailData data = new CourseDetailData();
        // Opens the page directly with course ID 99, bypassing the course tab; the stub answers it
        // with the message expected below.
        data.setId("99");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("/app/CourseDetailActivity", data);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_exception).equals("课程不存在"));
    }

    @Test
    public void shareSendsTheCoursePageToWeChat() throws Exception {
        TestSupport.signIn();
        CourseDetailActivity detail = open("1");
        detail.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share dialog sends a text intent to this fixed package.
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared link carries the signed-in user's token and the course ID.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(UrlRepository.getInstance().getServer() + "/v1/h5/share.html?Token="
                + UserInfoManager.getInstance().getToken() + "&CourseID=1"));
        assertEquals("分享成功：", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningAfterAShareLinkReportsTheSharer() throws Exception {
        // Adds a second user whose token appears in the share link, so the server can turn the
        // token into sharer ID 2.
        JsonObject sharer = new JsonObject();
        sharer.addProperty("ID", "2");
        sharer.addProperty("Token", "sharer-token");
        backend.store.list("users").add(sharer);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiaoyan://course?token=sharer-token&CourseID=1"));
        // The link must resolve to SchemeActivity through the manifest, so the scheme entry point
        // is what a real tap reaches.
        assertEquals(SchemeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        // The scheme activity has to start MainActivity; follow asserts that and builds it.
        follow(MainActivity.class);

        TestSupport.signIn();
        CourseDetailActivity detail = open("1");
        detail.findViewById(R.id.tv_other).performClick();
        // Joining after opening the link records one share naming the sharer, the joining user,
        // the course and type 2.
        waitFor(() -> backend.store.list("shares").size() == 1);
        JsonObject share = backend.store.list("shares").get(0).getAsJsonObject();
        assertEquals("2", share.get("SharerID").getAsString());
        assertEquals("2", share.get("Type").getAsString());
        assertEquals("1", share.get("CourseID").getAsString());
        assertEquals("1", share.get("UserID").getAsString());
    }
}
