package com.test.yanxiu.common_base.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.live.LiveFragment;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.route.data.RouteCourseCategoryData;
import com.test.yanxiu.common_base.route.data.RouteMainData;
import com.test.yanxiu.common_base.utils.checkLogin.AvoidOnResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Paths declared by @Route open their screens, with the data under the path as key.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void activityOpensWithItsDataUnderThePath() {
        RouteUtils.startActivityWithData("/app/main", new RouteMainData(2));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((RouteMainData) started.getSerializableExtra("/app/main")).getType());

        RouteUtils.startActivity("/no/such/path");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resultGoesToTheCallback() {
        final int[] result = {0};
        RouteUtils.startActivityForResult(main, "/app/main", new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                result[0] = resultCode;
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, result[0]);
    }

    @Test
    public void fragmentGetsItsDataAsArguments() {
        RouteCourseCategoryData data = new RouteCourseCategoryData();
        data.setID("7");
        Fragment fragment = RouteUtils.getFramentByPath("/live/index", data);
        assertTrue(fragment instanceof LiveFragment);
        assertEquals("7", ((RouteCourseCategoryData) fragment.getArguments().getSerializable("/live/index")).getID());
    }
}
