package com.test.yanxiu.common_base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.OkHttpClient;

/**
 * The app's application under the tests (robolectric.properties). A test may end with requests
 * still on their way, and screens it leaves open may still have a layout pass pending; the replies
 * and the passes run here, at the end of that test, while the application exists, and not in the
 * next test's setup, before its application does.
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
        try {
            Field field = YXRequestBase.class.getDeclaredField("sClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long end = System.currentTimeMillis() + 5000;
            while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
