/*
 * Tests the lists of courses and certificates that the mine tab opens, for the seeded user, signed
 * in, with the tab opened in setUp. send pushes the app's own join and remind requests to the
 * server and blocks until each succeeds, so the lists have known rows. openTab clicks an entry,
 * builds that screen, moves its pager and waits for the tab's list to fill; status reads a row's
 * progress text. One test plays a course through its detail and video screens and waits for the
 * EventBus recording event before reading progress again.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.course.CourseScreens;
import com.lanvonix.gphone.jiaoyan.business.course_detail.activity.CourseDetailActivity;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseJoinRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.CourseRemindRequest;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.mine.MineFragmentTest;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui.MyBaseCourseCertActivity;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui.MyCertActivity;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui.MyCourseActivity;
import com.lanvonix.gphone.jiaoyan.business.video.activity.VideoActivity;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.event.VideoRecordStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import okhttp3.Request;

/**
 * My courses (joined, reserved) and my certificates (finished, unfinished), opened from the
 * "mine" tab; the seeded user has finished course 5 and learnt half of course 7.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseCertTest {

    /**
     * Opened on the mine tab by setUp, and both entry screens are started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        main = MineFragmentTest.openMineTab();
    }

    private static void send(YXRequestBase request) throws Exception {
        // A one-element array so that the anonymous callback can set it; waitFor polls it until
        // the response has arrived.
        final boolean[] done = {false};
        request.startRequest(JYBaseResponse.class, new IYXHttpCallback<JYBaseResponse>() {
            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public void onSuccess(YXRequestBase request, JYBaseResponse ret) {
                done[0] = true;
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                // A failure rethrows the callback's Error instead of leaving the flag unset.
                throw error;
            }
        });
        waitFor(() -> done[0]);
    }

    /**
     * Opens the entry's screen and shows tab; returns that tab's list once loaded.
     */
    private RecyclerView openTab(int entry, Class<? extends MyBaseCourseCertActivity> screen, int tab) throws Exception {
        // Each call clicks the entry again and builds a new screen, so tab 1 in a test comes from
        // a fresh activity and not from the one that showed tab 0.
        main.findViewById(entry).performClick();
        MyBaseCourseCertActivity activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Assumes that the fragment manager lists the pager's fragments in tab order; the wait
        // needs that tab's fragment to exist and its list to have laid out at least one row.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > tab
                && ((RecyclerView) activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv)).getChildCount() > 0);
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv);
    }

    private static String status(RecyclerView rv, int row) {
        // A row's progress or state text sits in tv_looker_num.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_looker_num)).getText().toString();
    }

    @Test
    public void myCoursesShowJoinedWithProgressAndReserved() throws Exception {
        CourseJoinRequest join = new CourseJoinRequest();
        // Course 1 is joined and course 4 reserved on the server first, so that both lists have
        // known rows.
        join.CourseID = "1";
        send(join);
        CourseRemindRequest remind = new CourseRemindRequest();
        remind.CourseID = "4";
        send(remind);

        RecyclerView joined = openTab(R.id.tv_my_course, MyCourseActivity.class, 0);
        // There are 3 rows: course 1, just joined, plus the seeded courses 5 and 7.
        assertEquals(3, ((BaseQuickAdapter) joined.getAdapter()).getData().size());
        // Row 0 is not yet learnt, which only the new course 1 can be, so the latest joined comes
        // first; course 7, half learnt, is row 1.
        assertEquals("尚未学习", status(joined, 0));
        assertEquals("已学习 50%", status(joined, 1));

        RecyclerView reserved = openTab(R.id.tv_my_course, MyCourseActivity.class, 1);
        // Course 4, reserved above, has not started yet.
        assertEquals("尚未开始", status(reserved, 0));
    }

    @Test
    public void progressRecordedByThePlayerReadsAsAfterReopening() throws Exception {
        // Every media source reports a duration of 480000 ms and no preparation delay, so the
        // video screen's player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(480000, 0));
        RecyclerView joined = openTab(R.id.tv_my_course, MyCourseActivity.class, 0);
        // Without course 1 joined, the half-learnt course 7 is row 0.
        assertEquals("已学习 50%", status(joined, 0));

        // Course 7 goes on from its detail page in the video page, which records 10 s later.
        joined.getChildAt(0).performClick();
        CourseDetailActivity detail = CourseScreens.follow(CourseDetailActivity.class);
        // Waits for the detail's action button to switch to its resume label, which shows the
        // course's progress has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_other)).getText().toString().equals("继续学习"));
        detail.findViewById(R.id.tv_other).performClick();
        CourseScreens.follow(VideoActivity.class);
        // Registered only after the video screen is up, so the wait catches the recording that
        // follows.
        EventBus.getDefault().register(this);
        waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, letting the delayed
            // recording fire and the event be delivered on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return recorded;
        });
        // Unregistered so that this test instance does not stay subscribed on the default bus.
        EventBus.getDefault().unregister(this);
        assertEquals("已学习 50%", status(joined, 0));
        // The same text is expected both in the list opened before playing and in a freshly opened
        // one.
        assertEquals("已学习 50%", status(openTab(R.id.tv_my_course, MyCourseActivity.class, 0), 0));
    }

    /**
     * Set by onRecorded and polled by the wait in the progress test.
     */
    private boolean recorded;

    /**
     * MAIN mode delivers on the main looper, which the wait loop drives by idling it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecorded(VideoRecordStatusEvent event) {
        recorded = true;
    }

    @Test
    public void myCertificatesShowFinishedAndUnfinished() throws Exception {
        RecyclerView finished = openTab(R.id.tv_my_cert, MyCertActivity.class, 0);
        // One finished certificate, for the seeded course 5.
        assertEquals(1, ((BaseQuickAdapter) finished.getAdapter()).getData().size());
        assertEquals("作文批改的方法", ((TextView) finished.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", status(finished, 0));

        RecyclerView unfinished = openTab(R.id.tv_my_cert, MyCertActivity.class, 1);
        assertEquals("已学习 50%", status(unfinished, 0));
        unfinished.getChildAt(0).performClick();
        // The click happens in the certificate screen, but the intent is read through main's
        // shadow, since Robolectric keeps one started-activity queue for the application.
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
