/*
 * Runs the main screen's live tab under Robolectric with a signed-in user. setUp switches to the
 * tab and idles so the fragment tagged /live/index has its WebView. The test then checks the URL
 * the page first loads and the JavaScript run after a sign-in event.
 */
package com.lanvonix.gphone.jiaoyan.business.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYSignInSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The live tab of the main screen: the live page with the user's token, and the token handed to
 * the page after sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private MainActivity main;
    private WebView webview;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        // Signing in first means the token is present when the live page first loads.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_live).performClick();
        // Idling commits the tab switch, so the live fragment exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        webview = main.getSupportFragmentManager().findFragmentByTag("/live/index").getView().findViewById(R.id.webview);
    }

    @Test
    public void livePageGetsTheTokenOnLoadAndAfterSignIn() {
        String token = UserInfoManager.getInstance().getToken();
        ShadowWebView page = shadowOf(webview);
        // The first load adds the from and token query parameters to the configured live URL.
        assertEquals(main.getString(R.string.live_url) + "?from=jyapp&token=" + token, page.getLastLoadedUrl());

        // A sign-in success event on the default EventBus makes the fragment pass the token to the
        // page through processAppBack.
        EventBus.getDefault().post(new JYSignInSuccessEvent());
        assertEquals("javascript:window.processAppBack('" + token + "','jyapp')", page.getLastEvaluatedJavascript());
    }
}
