/*
 * Robolectric tests for the launcher's course tab, each calling startBackend first. They check the
 * four category tabs, the whole list and one category list each with a header, the error view and
 * retry when no categories come back, paging at the end of the whole list, a banner opening a
 * topic, and a single-video course opening its video. Some tests edit backend.store before opening
 * screens, so the app reads the changed data.
 */
package com.lanvonix.gphone.jiaoyan.business.course;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.adapter;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.follow;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.list;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.openCourseTab;
import static com.lanvonix.gphone.jiaoyan.business.course.CourseScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.course.activity.CourseTopicActivity;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.course.fragment.CourseWholeFragment;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.stub.BackendServer;

/**
 * The course tab of the launcher: category tabs, the whole list with its banners, one category,
 * the special topic a banner opens, and opening a single-video course.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    /**
     * Reassigned in setUp before each test; tests edit its store directly to shape what the app
     * receives.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @Test
    public void courseTabShowsCategoriesAndTheWholeListWithItsBanners() throws Exception {
        MainActivity main = openCourseTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("语文", tabs.getTabAt(1).getText());
        // Pages are looked up by a string key; "0" pairs with the first tab, the whole list, and
        // "1" with the first category tab below.
        Fragment whole = page(main, "0");
        assertTrue(whole instanceof CourseWholeFragment);
        // Seven courses in the seeded whole list, plus one header view holding the banners.
        assertEquals(7, adapter(whole).getData().size());
        assertEquals(1, adapter(whole).getHeaderLayoutCount());
    }

    @Test
    public void categoryTabListsOnlyItsCourses() throws Exception {
        MainActivity main = openCourseTab();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab starts a load, so the test waits until that page exists and holds data
        // before comparing ids.
        waitFor(() -> list(page(main, "1")) != null && !adapter(page(main, "1")).getData().isEmpty());
        // The first category is expected to hold exactly courses 1, 4 and 5, in that order.
        assertEquals(ids("1", "4", "5"), ids(adapter(page(main, "1"))));
        assertEquals(1, adapter(page(main, "1")).getHeaderLayoutCount());
    }

    @Test
    public void noCategoriesShowTheNetErrorViewAndRetryReloads() throws Exception {
        // The original array is kept so it can be put back before retrying.
        JsonArray categories = backend.store.list("courseCategories");
        // Swaps in an empty categories array so the first load shows the error view.
        backend.store.data.add("courseCategories", new JsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View exception = main.findViewById(R.id.ll_exception);
        waitFor(() -> exception.getVisibility() == View.VISIBLE);

        backend.store.data.add("courseCategories", categories);
        // Retry must fetch the categories again; with the array restored, the whole page fills and
        // the error view hides.
        main.findViewById(R.id.tv_retry).performClick();
        waitFor(() -> list(page(main, "0")) != null && !adapter(page(main, "0")).getData().isEmpty());
        assertEquals(View.GONE, exception.getVisibility());
    }

    @Test
    public void wholeListLoadsTheNextPageAtItsEndUntilTheLast() throws Exception {
        JsonArray courses = backend.store.list("courses");
        // Adds twenty copies of the third course with ids x0 to x19, making 27 courses: seven
        // seeded plus twenty.
        for (int i = 0; i < 20; i++) {
            JsonObject course = courses.get(2).getAsJsonObject().deepCopy();
            course.addProperty("ID", "x" + i);
            courses.add(course);
        }
        MainActivity main = openCourseTab();
        BaseQuickAdapter adapter = adapter(page(main, "0"));
        // The first page holds 20 of the 27, and there is no footer while more pages remain.
        assertEquals(20, adapter.getData().size());
        assertEquals(0, adapter.getFooterLayoutCount());

        CourseScreens.scrollToEnd(list(page(main, "0")));
        // The second page brings the remaining seven, so the total is 27 and index 26 holds x19;
        // the footer appears once the last page is in.
        waitFor(() -> adapter.getData().size() == 27);
        assertEquals("x19", ((CourseBean) adapter.getData().get(26)).getID());
        assertEquals(1, adapter.getFooterLayoutCount());
    }

    @Test
    public void topicBannerOpensTheSpecialTopic() throws Exception {
        MainActivity main = openCourseTab();
        // Runs main-thread work queued within 100 ms of clock so the banner has built its pages
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Banner banner = page(main, "0").getView().findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Two banners are expected, and tapping the first opens the topic.
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();

        CourseTopicActivity topic = follow(CourseTopicActivity.class);
        Fragment topicList = topic.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> !adapter(topicList).getData().isEmpty());
        assertEquals("新课标专题", topic.getJyDefaultToolbar().getTitleText().getText().toString());
        // The topic lists the courses in its own order, 4, 1, 5, not the whole list's order.
        assertEquals(ids("4", "1", "5"), ids(adapter(topicList)));
        assertEquals(1, adapter(topicList).getHeaderLayoutCount());
    }

    @Test
    public void singleVideoCourseOpensTheVideoPage() throws Exception {
        TestSupport.signIn();
        MainActivity main = openCourseTab();
        CourseScreens.tapCourse(adapter(page(main, "0")), "3");
        assertTrue(CourseScreens.videoOpened("3"));
    }

    /**
     * Builds the expected id list in argument order.
     */
    private static List<String> ids(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) list.add(id);
        return list;
    }

    /**
     * Collects the ids in adapter order; every item must be a CourseBean or the cast throws.
     */
    private static List<String> ids(BaseQuickAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (Object course : adapter.getData()) ids.add(((CourseBean) course).getID());
        return ids;
    }
}
