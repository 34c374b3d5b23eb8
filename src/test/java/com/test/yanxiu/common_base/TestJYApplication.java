package com.test.yanxiu.common_base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The app's application under the tests (robolectric.properties). Screens a test leaves open may
 * still have a layout pass pending; it runs here, at the end of that test, while the application
 * exists, and not in the next test's setup, before its application does.
 */
public class TestJYApplication extends JYApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
