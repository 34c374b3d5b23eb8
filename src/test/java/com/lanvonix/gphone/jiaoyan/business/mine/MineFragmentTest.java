package com.lanvonix.gphone.jiaoyan.business.mine;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.MineMyCertVerifyActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.data.RouteMainData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fourth tab of the launcher: sign-in when signed out, the personal centre when signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    /**
     * Opens the launcher on its "mine" tab.
     */
    public static MainActivity openMineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ll_signed_in) != null);
        return main;
    }

    @Test
    public void signedOutTabOffersSignIn() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_signed_out).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_signed_in).getVisibility());
        assertNull(main.findViewById(R.id.tv_current_wealth));
    }

    @Test
    public void signedInTabShowsUserOpensEntriesAndSignsOut() throws Exception {
        TestSupport.signIn();
        MainActivity main = openMineTab();
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.tv_mobile)).getText().toString());
        waitFor(() -> main.findViewById(R.id.tv_current_wealth) != null);

        main.findViewById(R.id.tv_qualify_cert).performClick();
        assertEquals(MineMyCertVerifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_change_mobile).performClick();
        assertEquals(MineChangeMobileStep1Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_sign_out).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((RouteMainData) started.getSerializableExtra("/app/main")).getType());
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }
}
