/*
 * Robolectric tests of the launcher screen, run against the backend that setUp starts before every
 * test. The first test resolves the package's launch intent to MainActivity and, once signed in,
 * waits for the unread system message count kept in SpManager to sync. The second switches tabs
 * and checks that fragments, found by their route-path tags, are hidden and shown rather than
 * replaced. It then signs out and hands the resulting intent back to the same activity through
 * newIntent.
 */
package com.lanvonix.gphone.jiaoyan.business.main;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.db.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the manifest's launcher is MainActivity, which syncs the unread counts and
 * switches its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so that signIn and the activity's first requests have a server
        // to talk to.
        TestSupport.startBackend();
    }

    @Test
    public void launcherSyncsUnreadCountsOfTheSignedInUser() throws Exception {
        TestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the intent the way the platform finds the launcher, from the manifest, proves
        // that MainActivity is the app's entry point and not just a class built directly.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The sync is asynchronous, so waitFor polls SpManager until the count reaches 2, the
        // value the test expects the backend to report for the signed-in user.
        waitFor(() -> SpManager.getUnreadSystemMessageNum() == 2);
    }

    @Test
    public void tabsAreShownAndHiddenAndSignOutRebuildsThem() throws Exception {
        TestSupport.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_tab_live).performClick();
        main.findViewById(R.id.tv_tab_message).performClick();
        // Fragment transactions are posted to the main looper, and idling it runs them before the
        // fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("/live/index");
        Fragment messages = main.getSupportFragmentManager().findFragmentByTag("/message/index");
        assertTrue(live.isHidden());
        assertTrue(messages.isVisible());
        // Going back to live must show the same fragment instance that was found earlier, so the
        // stored references are asserted instead of being looked up again.
        main.findViewById(R.id.tv_tab_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.isVisible());
        assertTrue(messages.isHidden());

        // Signing out comes back to this main screen (singleTask) on the course tab, the other tabs
        // dropped so that they are built again signed out.
        UserInfoManager.getInstance().signOut();
        // Signing out is expected to start MainActivity; the intent is only popped from
        // Robolectric's started-activity queue and does not run by itself.
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the intent to the existing instance, the way a singleTask activity
        // already on the stack would get it, instead of creating a second activity.
        controller.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("/live/index"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("/message/index"));
        // The course tab's label showing color_007aff marks it as the tab in front after the
        // rebuild.
        assertEquals(ContextCompat.getColor(main, R.color.color_007aff), ((TextView) main.findViewById(R.id.tv_tab_course)).getCurrentTextColor());
    }
}
