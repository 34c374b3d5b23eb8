/*
 * Exercises the HTTP request cycle directly, with no screens. Requests are started with a Reply
 * callback that records the parsed result or the Error, and waitFor polls Reply.done until one
 * arrives. One test checks that server-side failures reach onFail carrying the server's message.
 * Another points an anonymous YXRequestBase at a socket that accepts and closes each connection.
 * The last cancels requests and checks that their callbacks never run.
 */
package com.lanvonix.lib.yx_basic_library.network;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetUserInfoRequest;
import com.lanvonix.gphone.jiaoyan.business.mine.network.GetUserInfoResponse;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginRequest;
import com.lanvonix.gphone.jiaoyan.module.signin.net.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;

import okhttp3.Request;

/**
 * The request cycle through YXRequestBase and JYBaseRequest against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YXRequestBaseTest {

    /**
     * Records what a request's callback was given.
     */
    static class Reply<T> implements IYXHttpCallback<T> {
        T ret;
        Error error;

        @Override
        public void onRequestCreated(Request request) {
        }

        @Override
        public void onSuccess(YXRequestBase request, T ret) {
            this.ret = ret;
        }

        @Override
        public void onFail(YXRequestBase request, Error error) {
            this.error = error;
        }

        /**
         * Done once either callback has fired. A success with a null result would not count and
         * would leave waitFor polling.
         */
        boolean done() {
            return ret != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The backend must run for every test. Its handle is not kept, since no test here reads
        // the store.
        TestSupport.startBackend();
    }

    private static LoginRequest login(String password) {
        LoginRequest request = new LoginRequest();
        request.Type = LoginRequest.Type_Password;
        request.Passport = TestSupport.MOBILE;
        request.Password = password;
        return request;
    }

    @Test
    public void serverErrorsAndUnsentNullFieldsReachOnFailWithTheServersMessage() throws Exception {
        final Reply<LoginResponse> wrong = new Reply<>();
        login("wrong").startRequest(LoginResponse.class, wrong);
        waitFor(wrong::done);
        assertNull(wrong.ret);
        assertEquals("账号或密码错误", wrong.error.getMessage());

        final Reply<LoginResponse> missing = new Reply<>();
        // With a null Password, the test expects the field to be left out of the request, so the
        // server reports it missing.
        login(null).startRequest(LoginResponse.class, missing);
        waitFor(missing::done);
        assertEquals("缺少参数Password", missing.error.getMessage());

        final Reply<GetUserInfoResponse> signedOut = new Reply<>();
        // No sign-in happened in this test, so the server refuses the user-info request.
        new GetUserInfoRequest().startRequest(GetUserInfoResponse.class, signedOut);
        waitFor(signedOut::done);
        assertEquals("请先登录", signedOut.error.getMessage());
    }

    @Test
    public void droppedConnectionGivesTheNetworkMessage() throws Exception {
        // Port 0 lets the system pick a free port. Closing the socket at the end of the try makes
        // accept throw, which ends the thread's loop.
        try (final ServerSocket dropping = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = dropping.accept();
                        socket.close();
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }).start();
            // Only the path and server are overridden, so the request goes to the dropping socket.
            YXRequestBase request = new YXRequestBase() {
                @Override
                protected String urlPath() {
                    return "user/get";
                }

                @Override
                protected String urlServer() {
                    return "http://127.0.0.1:" + dropping.getLocalPort();
                }
            };
            final Reply<Object> reply = new Reply<>();
            // Object.class, since no body is ever parsed.
            request.startRequest(Object.class, reply);
            waitFor(reply::done);
            assertEquals("您的网络好像有点问题", reply.error.getMessage());
        }
    }

    @Test
    public void cancelledRequestCallsNothingBack() throws Exception {
        LoginRequest request = login(TestSupport.PASSWORD);
        final Reply<LoginResponse> cancelled = new Reply<>();
        request.startRequest(LoginResponse.class, cancelled);
        request.cancelRequest();
        final Reply<LoginResponse> byUuid = new Reply<>();
        // startRequest returns a UUID, and cancelRequestWithUUID cancels that request by it.
        YXRequestBase.cancelRequestWithUUID(login(TestSupport.PASSWORD).startRequest(LoginResponse.class, byUuid));

        final Reply<LoginResponse> later = new Reply<>();
        // Restarting the cancelled request object must still deliver. Its reply marks when the
        // earlier replies would also have arrived.
        request.startRequest(LoginResponse.class, later);
        waitFor(later::done);
        // A further pause and a main-looper idle let any late callbacks of the cancelled requests
        // run before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cancelled.ret);
        assertNull(cancelled.error);
        assertNull(byUuid.ret);
        assertNull(byUuid.error);
    }
}
