/*
 * Tests the push intent service by building it with Robolectric and starting it with intents that
 * carry a client id or a payload. Binding is observed through unBindAlias, which succeeds only
 * while the alias is bound and also removes it, so setUp calls bound() once to begin unbound. A
 * payload becomes a notification. Sending that notification's content intent starts an activity,
 * which the test builds as MainActivity.
 */
package com.test.yanxiu.common_base.push;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.db.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Push: the client id binds the signed-in user's alias; a transmitted message becomes a
 * notification whose tap opens the message tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JyGeTuiIntentServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Clears any alias left bound; the result is ignored.
        bound();
    }

    /**
     * Whether the user's UUID is bound as the alias: unbinding it succeeds only then (and undoes it).
     */
    private boolean bound() {
        // Because this call also undoes the binding, each check must deliver the client id again
        // before expecting true.
        return PushManager.getInstance().unBindAlias(app, "u-0001", true, "2000");
    }

    private void deliver(String extra, Object value) {
        Intent intent = new Intent(app, JyGeTuiIntentService.class);
        if (value instanceof String) {
            intent.putExtra(extra, (String) value);
        } else {
            intent.putExtra(extra, (byte[]) value);
        }
        // startCommand with flags 0 and start id 1 hands the intent to the service.
        Robolectric.buildService(JyGeTuiIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void clientIdBindsTheUuidOfTheSignedInUserOnly() throws Exception {
        deliver(GTIntentService.EXTRA_CLIENT_ID, "client-1");
        // Nobody is signed in yet, so the client id must bind nothing.
        assertFalse(bound());

        TestSupport.signIn();
        deliver(GTIntentService.EXTRA_CLIENT_ID, "client-1");
        assertTrue(bound());
        // Signing out unbinds the same alias.
        deliver(GTIntentService.EXTRA_CLIENT_ID, "client-1");
        UserInfoManager.getInstance().signOut();
        assertFalse(bound());
    }

    @Test
    public void transmittedMessageIsNotifiedAndItsTapOpensTheMessageTab() throws Exception {
        // The payload arrives as the UTF-8 bytes of a JSON object with objectId, title and
        // content.
        deliver(GTIntentService.EXTRA_PAYLOAD, "{\"objectId\":\"7\",\"title\":\"认证通过\",\"content\":\"您的实名认证已通过\"}".getBytes(StandardCharsets.UTF_8));
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("认证通过", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的实名认证已通过", notification.extras.getString(Notification.EXTRA_TEXT));
        // One delivered message leaves one unread system message counted.
        assertEquals(1, SpManager.getUnreadSystemMessageNum());

        notification.contentIntent.send();
        // Sending the PendingIntent starts the activity asynchronously, so the test polls for it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // The fragment tag is the message route path.
        Fragment messageTab = main.getSupportFragmentManager().findFragmentByTag("/message/index");
        assertTrue(messageTab.isVisible());
    }
}
