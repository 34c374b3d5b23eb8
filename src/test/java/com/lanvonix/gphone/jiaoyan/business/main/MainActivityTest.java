package com.lanvonix.gphone.jiaoyan.business.main;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.test.yanxiu.common_base.db.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher is MainActivity, which syncs the unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void launcherSyncsUnreadCountsOfTheSignedInUser() throws Exception {
        TestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        waitFor(() -> SpManager.getUnreadSystemMessageNum() == 2);
    }
}
