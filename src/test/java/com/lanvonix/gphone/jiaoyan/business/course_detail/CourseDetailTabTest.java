/*
 * Runs the course tabs screen (introduction, episodes, comments), reached from a course's detail
 * page, under Robolectric against a stub backend started before each test. openTabs reuses
 * CourseDetailTest.open to reach the detail page, taps its tabs entry and builds the started
 * activity through CourseScreens.follow. tab and list then find a tab's fragment and its
 * RecyclerView, and tapEpisode switches to the episodes tab before clicking a row. Tests sign in
 * either through TestSupport or through the login-screen helper borrowed from CourseDetailTest,
 * seed backend.store before acting, and poll with waitFor because replies arrive asynchronously.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.follow;
import static com.lanvonix.gphone.jiaoyan.business.course_detail.CourseDetailTest.open;
import static com.lanvonix.gphone.jiaoyan.business.course_detail.CourseDetailTest.signInOnTheLoginScreen;
import static com.lanvonix.gphone.jiaoyan.business.course_detail.CourseDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.course.CourseScreens;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailTabActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.GoEvaluationActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.fragment.CommentFragment;
import com.lanvonix.gphone.jiaoyan.business.course_detail.fragment.DirectoryFragment;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.customize.view.StarProgressBar;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.stub.BackendServer;

/**
 * The tabs of a course (introduction, episodes, comments) opened from its detail page: joining
 * there, the episodes by course status, comments with paging, and writing an evaluation.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTabTest {

    /**
     * Stub server; the comment tests add rows to its store before opening the screen or signing
     * in.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started anew before every test; tests reach its store through this field.
        backend = TestSupport.startBackend();
    }

    /**
     * Goes through the course tab and the detail page, so the tabs activity is built from the
     * intent the detail page really started. The 100 ms idle lets the main looper run posted work,
     * such as tab setup, before tests look for fragments.
     */
    private static CourseDetailTabActivity openTabs(String courseId) throws Exception {
        open(courseId).findViewById(R.id.tv_course_tabs).performClick();
        CourseDetailTabActivity tabs = follow(CourseDetailTabActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return tabs;
    }

    /**
     * Looks only in the activity's own fragment manager and returns the first instance of the
     * class; it throws instead of returning null, so a missing tab fails at the lookup.
     */
    private static <T extends Fragment> T tab(CourseDetailTabActivity tabs, Class<T> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Each tab fragment keeps its list under the same id rv; a fragment without a view throws
     * here.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv);
    }

    /**
     * Tab index 1 is the episodes tab. Idling lays it out, because
     * findViewHolderForAdapterPosition returns null for a row without a bound holder, and the
     * click would then throw.
     */
    private static void tapEpisode(CourseDetailTabActivity tabs, int position) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list(tab(tabs, DirectoryFragment.class)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tabsShowIntroductionEpisodesAndComments() throws Exception {
        // Not signed in, so the join bar (status_view) must stay visible.
        CourseDetailTabActivity tabs = openTabs("1");
        assertEquals(3, ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("主讲：李明", text(tabs, R.id.tv_teacher));
        // Three episode rows for course 1, matching the three lessons its detail page reports.
        assertEquals(3, list(tab(tabs, DirectoryFragment.class)).getAdapter().getItemCount());
        BaseQuickAdapter comments = (BaseQuickAdapter) list(tab(tabs, CommentFragment.class)).getAdapter();
        assertEquals("很实用，问题链的例子可以直接用。", ((CourseDetailBean.CommentBean) comments.getData().get(0)).getContent());
        // The first comment of course 1 is anonymous and shows under the anonymous name.
        assertEquals("匿名用户", ((CourseDetailBean.CommentBean) comments.getData().get(0)).getUser().getName());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.status_view).getVisibility());
    }

    @Test
    public void joiningInTheTabsMakesEpisodesOpenTheVideo() throws Exception {
        TestSupport.signIn();
        CourseDetailTabActivity tabs = openTabs("1");
        // Joins from the tabs screen. The status view going away marks the join as done, after
        // which an episode tap goes straight to the video page.
        tabs.findViewById(R.id.tv_other).performClick();
        waitFor(() -> tabs.findViewById(R.id.status_view).getVisibility() == View.GONE);
        tapEpisode(tabs, 1);
        assertTrue(CourseScreens.videoOpened("1"));
    }

    @Test
    public void episodeOfAFreeCourseJoinsItThenOpensTheVideo() throws Exception {
        TestSupport.signIn();
        CourseDetailTabActivity tabs = openTabs("1");
        // No join first: tapping an episode of free course 1 joins it, shows the success toast,
        // then asks for the video page.
        tapEpisode(tabs, 2);
        waitFor(() -> "成功加入学习".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CourseScreens.videoOpened("1"));
    }

    @Test
    public void signingInFromAnEpisodeGoesOnFromTheUsersOwnStatus() throws Exception {
        // Course 7 is already joined at 50% for the test user. Signed out, the first episode tap
        // only opens the login screen.
        CourseDetailTabActivity tabs = openTabs("7");
        tapEpisode(tabs, 0);
        signInOnTheLoginScreen(tabs);
        // After sign-in the screen reloads the user's own status for the course, which hides the
        // join bar.
        waitFor(() -> tabs.findViewById(R.id.status_view).getVisibility() == View.GONE);
        tapEpisode(tabs, 1);
        // Here the video page is started for result, so it is read from the activity's for-result
        // queue, not the application queue that CourseScreens.videoOpened reads.
        RouteVideoData video = (RouteVideoData) shadowOf(tabs).getNextStartedActivityForResult().intent.getSerializableExtra("/app/VideoActiivity");
        assertEquals(RouteVideoData.FROM_TYPE.点击剧集, video.getFormType());
        // The position passed on is the tapped row's adapter position.
        assertEquals(1, video.getTargetVideoPosition());
    }

    @Test
    public void episodeOfACourseNotStartedOnlySaysSo() throws Exception {
        TestSupport.signIn();
        CourseDetailTabActivity tabs = openTabs("4");
        // Course 4 has not started, so the tap only shows the toast and opens nothing.
        tapEpisode(tabs, 0);
        assertEquals("课程还未开播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsLoadTheNextPageAtTheirEnd() throws Exception {
        // Adds 25 copies of the second stored comment with distinct IDs. With course 1's own two
        // comments, that makes 27: a first page of 20, then 7 more.
        JsonArray comments = backend.store.list("courseComments");
        for (int i = 0; i < 25; i++) {
            JsonObject comment = comments.get(1).getAsJsonObject().deepCopy();
            comment.addProperty("ID", "c" + i);
            comments.add(comment);
        }
        CourseDetailTabActivity tabs = openTabs("1");
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = list(tab(tabs, CommentFragment.class));
        assertEquals(20, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        CourseScreens.scrollToEnd(list);
        // 20 from the first page plus 7 from the second gives 27.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 27);
    }

    @Test
    public void anonymousCommentKeepsItsIconWhenItsRowWasStillLoadingAHead() throws Exception {
        CourseDetailTabActivity tabs = openTabs("1");
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = list(tab(tabs, CommentFragment.class));
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        ((CourseDetailBean.CommentBean) adapter.getData().get(1)).getUser().setHead(UrlRepository.getInstance().getServer() + "/img/topic.png");
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder named = list.findViewHolderForAdapterPosition(1);
        // The row shows the named comment, and is recycled for the anonymous one before its head arrives.
        adapter.bindViewHolder(row, 1);
        // Rebinding the same holder to the anonymous comment while the named head is still
        // loading.
        adapter.bindViewHolder(row, 0);
        // Kept so assertSame can later check it is the very same drawable object, not just an
        // equal one.
        Drawable icon = ((ImageView) row.itemView.findViewById(R.id.iv)).getDrawable();
        adapter.bindViewHolder(named, 1);
        // Waits until the named row has its bitmap, by which time a late delivery to the recycled
        // row would also have happened.
        waitFor(() -> ((ImageView) named.itemView.findViewById(R.id.iv)).getDrawable() instanceof BitmapDrawable);
        // The recycled row must still show the anonymous icon, not the head that was requested for
        // its previous binding.
        assertSame(icon, ((ImageView) row.itemView.findViewById(R.id.iv)).getDrawable());
    }

    @Test
    public void signingInFromTheCommentsShowsTheCommentsAsTheyStandThen() throws Exception {
        CourseDetailTabActivity tabs = openTabs("1");
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Adds a comment by user ID 1, the test user, after the screen has loaded, so only a
        // reload after sign-in can show it.
        JsonObject own = backend.store.list("courseComments").get(1).getAsJsonObject().deepCopy();
        own.addProperty("ID", "c-own");
        own.addProperty("Content", "在别处写下的评价");
        own.getAsJsonObject("User").addProperty("ID", "1");
        // Locks the store while adding, since the stub server may be serving it on another thread.
        synchronized (backend.store) {
            backend.store.list("courseComments").add(own);
        }
        // Signed out, tapping the evaluation card opens the login screen.
        tabs.findViewById(R.id.card_view_evalution).performClick();
        signInOnTheLoginScreen(tabs);
        BaseQuickAdapter comments = (BaseQuickAdapter) list(tab(tabs, CommentFragment.class)).getAdapter();
        // Course 1's two comments plus the user's own one; the card then hides because the user
        // has already evaluated.
        waitFor(() -> comments.getData().size() == 3);
        assertEquals("在别处写下的评价", ((CourseDetailBean.CommentBean) comments.getData().get(2)).getContent());
        assertEquals(View.GONE, tabs.findViewById(R.id.card_view_evalution).getVisibility());
    }

    @Test
    public void evaluationWrittenAfterJoiningAppearsOnTop() throws Exception {
        TestSupport.signIn();
        CourseDetailTabActivity tabs = openTabs("1");
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The card first asks to join in a dialog; confirming joins, which the success toast
        // shows.
        tabs.findViewById(R.id.card_view_evalution).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        ShadowActivity.IntentForResult started = shadowOf(tabs).getNextStartedActivityForResult();
        // After joining, the evaluation screen is started for result with this request code.
        assertEquals(15890, started.requestCode);
        GoEvaluationActivity evaluation = Robolectric.buildActivity(GoEvaluationActivity.class, started.intent).setup().get();
        ((StarProgressBar) evaluation.findViewById(R.id.star_progress)).setProgressFloatValue(0.8f);
        ((EditText) evaluation.findViewById(R.id.et_content)).setText("讲得清楚");
        // Toggles anonymous posting; the returned comment then carries anonymity 1.
        evaluation.findViewById(R.id.layout_anonymity).performClick();
        evaluation.findViewById(R.id.tv_commit).performClick();
        // The screen finishes only once the server accepts the evaluation.
        waitFor(evaluation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluation).getResultCode());

        // Handing the result back inserts the new comment at the top without refetching the list.
        // The 0.8 progress set on the star bar comes back as score 4.
        shadowOf(tabs).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(evaluation).getResultIntent());
        CourseDetailBean.CommentBean top = (CourseDetailBean.CommentBean) ((BaseQuickAdapter) list(tab(tabs, CommentFragment.class)).getAdapter()).getData().get(0);
        assertEquals("讲得清楚", top.getContent());
        assertEquals(4, (int) top.getScore());
        assertEquals(1, top.getAnonymity());
        assertEquals(View.GONE, tabs.findViewById(R.id.card_view_evalution).getVisibility());
    }
}
