/*
 * Tests the mine tab of MainActivity in both sign-in states and provides openMineTab, which other
 * test classes also use to reach this tab. When signed out, the tab offers sign-in and starts
 * LoginActivity for a result. Once a sign-in has happened and RESULT_OK comes back, it switches to
 * the signed-in layout. When signed in, it shows the user's name and masked mobile, each entry
 * starts its own screen, and signing out clears the stored user and restarts MainActivity with a
 * RouteMainData extra.
 */
package com.lanvonix.gphone.jiaoyan.business.mine;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.complete_info.ui.ChangePasswordActivity;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.MineMyCertVerifyActivity;
import com.lanvonix.gphone.jiaoyan.business.my_info.ui.MyInfoActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.LoginActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.data.RouteMainData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The fourth tab of the launcher: sign-in when signed out, the personal centre when signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is started here; the first test has to stay signed out, so sign-in is
        // left to each test.
        TestSupport.startBackend();
    }

    /**
     * Opens the launcher on its "mine" tab.
     */
    public static MainActivity openMineTab() throws Exception {
        // The sign-in state must be set before this call, because the tab reads it when it is
        // built, and the backend must already be running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // ll_signed_in exists in both states and is only hidden when signed out, so this waits for
        // the tab's views to be created, not for a sign-in.
        waitFor(() -> main.findViewById(R.id.ll_signed_in) != null);
        return main;
    }

    @Test
    public void signedOutTabOffersSignIn() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_signed_out).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_signed_in).getVisibility());
        // The wealth header is not in the view hierarchy at all while signed out; it appears only
        // after sign-in, as the wait below shows.
        assertNull(main.findViewById(R.id.tv_current_wealth));

        main.findViewById(R.id.tv_sign_in).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Signed in before the result is delivered, so the tab finds a signed-in user when it
        // handles RESULT_OK.
        TestSupport.signIn();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> main.findViewById(R.id.tv_current_wealth) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_signed_in).getVisibility());
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void signedInTabShowsUserOpensEntriesAndSignsOut() throws Exception {
        TestSupport.signIn();
        MainActivity main = openMineTab();
        // Name and masked mobile are asserted at once with no wait, while the wealth header needs
        // the wait below before it loads.
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.tv_mobile)).getText().toString());
        waitFor(() -> main.findViewById(R.id.tv_current_wealth) != null);

        main.findViewById(R.id.tv_qualify_cert).performClick();
        assertEquals(MineMyCertVerifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each row pairs an entry's view id with the screen it must start. Every click is checked
        // right after it is made, because getNextStartedActivity takes one intent off the queue
        // per call.
        Object[][] entries = {{R.id.tv_change_mobile, MineChangeMobileStep1Activity.class},
                {R.id.tv_change_password, ChangePasswordActivity.class}, {R.id.tv_my_info, MyInfoActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.tv_sign_out).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The restart carries a RouteMainData under the "/app/main" key, and its type must be 1.
        assertEquals(1, ((RouteMainData) started.getSerializableExtra("/app/main")).getType());
        // By the time the sign-out click returns, UserInfoManager already holds no user.
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }
}
