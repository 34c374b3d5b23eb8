package com.lanvonix.gphone.jiaoyan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginResponse;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;
import com.test.yanxiu.common_base.db.UserInfoManager;

import backend.stub.BackendServer;

import java.util.concurrent.Callable;

import okhttp3.Request;

/**
 * Shared by the tests: waiting for replies from the backend stand-in, reading its course records, and signing in.
 */
public class TestSupport {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Before each test: the stand-in back at its seed, and no state left by an earlier test in
     * the app's singletons (signed-in user, activity stack).
     */
    public static BackendServer startBackend() throws Exception {
        YXActivityMangerUtil.destoryAll();
        UserInfoManager.getInstance().setUserInfo(null);
        return BackendServer.shared();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on it), at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * The seeded user's record of a course on the stand-in: a copy taken under the lock that its
     * handlers hold, as the app's requests may still be on their way.
     */
    public static JsonObject courseState(BackendServer backend, String courseId) {
        synchronized (backend.store) {
            for (Object state : backend.store.list("courseUsers")) {
                JsonObject record = (JsonObject) state;
                if (record.get("UserID").getAsString().equals("1") && record.get("CourseID").getAsString().equals(courseId)) {
                    return record.deepCopy();
                }
            }
            return null;
        }
    }

    /**
     * Signs in the seeded user through /user/login and stores it as the app does.
     */
    public static void signIn() throws Exception {
        final LoginResponse[] reply = new LoginResponse[1];
        LoginRequest request = new LoginRequest();
        request.Type = LoginRequest.Type_Password;
        request.Passport = MOBILE;
        request.Password = PASSWORD;
        request.startRequest(LoginResponse.class, new IYXHttpCallback<LoginResponse>() {
            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public void onSuccess(YXRequestBase request, LoginResponse ret) {
                reply[0] = ret;
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                throw error;
            }
        });
        waitFor(() -> reply[0] != null);
        UserInfoManager.getInstance().setUserInfo(reply[0].getData());
    }
}
