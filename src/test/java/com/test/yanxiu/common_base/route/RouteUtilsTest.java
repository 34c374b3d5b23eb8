/*
 * Checks that RouteUtils.startActivity, given a path that no @Route declares, starts no activity
 * from a running MainActivity.
 */
package com.test.yanxiu.common_base.route;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A path that no @Route declares opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {

    @Test
    public void unknownPathOpensNothing() throws Exception {
        // The backend is started so MainActivity can set up.
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteUtils.startActivity("/no/such/path");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
