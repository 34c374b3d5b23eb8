/*
 * Drives the sign-in screens under Robolectric against a backend server. Each test opens
 * LoginActivity the way a gated action does: CheckLoginUtil.checkLogin runs on a started
 * MainActivity, the test captures the intent started for a result, and it builds the login screen
 * from that intent by hand. Forms are filled with type and submitted by clicking btn_login on
 * whichever screen is given. waitFor polls for toasts or for finishing, because replies arrive
 * asynchronously. returnResult then feeds the login's result code back to MainActivity so the
 * callback can set signedIn. The register test walks Register, SetPassword and RequiredInfo in
 * turn, then checks the user record the server stored.
 */
package com.lanvonix.gphone.jiaoyan.module.signin;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.UiSupport.follow;
import static com.lanvonix.gphone.jiaoyan.UiSupport.pickInDialog;
import static com.lanvonix.gphone.jiaoyan.UiSupport.pickStageSubject;
import static com.lanvonix.gphone.jiaoyan.UiSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.AgreementActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.LoginActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.PrivacyActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.RegisterActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.RequiredInfoActivity;
import com.lanvonix.gphone.jiaoyan.module.signin.activity.SetPasswordActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.data.RouteMobileData;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import backend.stub.BackendServer;

/**
 * Sign in, register and sign out, from a gated action on the main screen (CheckLoginUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Number used for registration. The register test expects the server to send it a code, while
     * TestSupport.MOBILE is refused as already registered.
     */
    private static final String NEW_MOBILE = "13900000002";

    private BackendServer server;
    private MainActivity main;
    /**
     * The intent MainActivity started for a result. returnResult must reply with this same intent
     * so Robolectric matches it to the pending request.
     */
    private Intent loginIntent;
    /**
     * One-element array so the anonymous callback in openLogin can set it. Only onLoginSuccess
     * sets it, and the tests reach that through returnResult.
     */
    private final boolean[] signedIn = new boolean[1];

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test. The handle gives tests direct access to its store of
        // users and SMS codes.
        server = TestSupport.startBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ActivityController<LoginActivity> openLogin() {
        // The next line needs checkLogin to have started an activity for a result. If nothing was
        // started, getNextStartedActivityForResult gives null and the test fails there.
        CheckLoginUtil.checkLogin(main, new CheckLoginUtil.OnLoginStateCallback() {
            @Override
            public void onLoginSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onLoginFail() {
            }
        });
        loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the login screen is built from the
        // captured intent. The controller is returned so a test can later deliver a new intent to
        // the same instance.
        return Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
    }

    /**
     * Hands the finished login screen's result back to the gated action.
     */
    private void returnResult(Activity login) {
        // Asserting finishing first makes sure the login has closed before its result code is read
        // and handed back.
        assertTrue(login.isFinishing());
        // Data is passed as null, so only the result code reaches the gated action's callback.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
    }

    private void submit(Activity activity, String toast) throws Exception {
        activity.findViewById(R.id.btn_login).performClick();
        // A null toast submits without waiting. That suits steps whose outcome is checked by
        // finishing or by a followed screen instead.
        if (toast != null) {
            // Polls until the latest toast matches, since the server reply and its toast come
            // asynchronously.
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void passwordSignInReturnsOkToTheGatedAction() throws Exception {
        LoginActivity login = openLogin().get();
        type(login, R.id.et_account, TestSupport.MOBILE);
        type(login, R.id.et_password, "wrong");
        // A wrong password must leave the screen open and show the server's error message as a
        // toast.
        submit(login, "账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, TestSupport.PASSWORD);
        submit(login, null);
        waitFor(login::isFinishing);
        returnResult(login);
        assertTrue(signedIn[0]);
        // unBindAlias returns true only when the alias is bound, so this checks that sign-in bound
        // push to the user's UUID.
        assertTrue(PushManager.getInstance().unBindAlias(login, "u-0001", true, "2000"));
    }

    @Test
    public void codeSignInChecksTheCode() throws Exception {
        LoginActivity login = openLogin().get();
        // Switches to code mode; the same et_password field then takes the SMS code.
        login.findViewById(R.id.tv_switch_mode).performClick();
        type(login, R.id.et_account, TestSupport.MOBILE);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // Waits until the button is disabled, the sign that the code was requested, before reading
        // the code from the server store.
        waitFor(() -> !getCode.isEnabled());
        String code = server.store.smsCodes.get(TestSupport.MOBILE);
        // Prefixing a digit gives a code that cannot match; for example 1234 becomes 11234, so the
        // server rejects it.
        type(login, R.id.et_password, "1" + code);
        submit(login, "验证码错误");

        type(login, R.id.et_password, code);
        submit(login, null);
        waitFor(login::isFinishing);
        returnResult(login);
        assertTrue(signedIn[0]);
    }

    @Test
    public void incompleteUserIsSentToRequiredInfo() throws Exception {
        // Removing Stage makes the stored user incomplete, so a correct password leads to
        // RequiredInfoActivity instead of finishing.
        server.store.findUser("Mobile", TestSupport.MOBILE).remove("Stage");
        LoginActivity login = openLogin().get();
        type(login, R.id.et_account, TestSupport.MOBILE);
        type(login, R.id.et_password, TestSupport.PASSWORD);
        submit(login, null);
        follow(login, RequiredInfoActivity.class);
        // Login stays open under RequiredInfo, so the gated action gets no result yet.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChainEndsTheSignInWithOk() throws Exception {
        // Keeps the controller so the final CLEAR_TOP intent can be delivered to this same login
        // instance.
        ActivityController<LoginActivity> loginController = openLogin();
        LoginActivity login = loginController.get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_account, TestSupport.MOBILE);
        register.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_account, NEW_MOBILE);
        register.findViewById(R.id.tv_get_code).performClick();
        // Polls the store rather than the button: the code exists only once the server has stored
        // it for NEW_MOBILE.
        waitFor(() -> server.store.smsCodes.containsKey(NEW_MOBILE));
        // On the register screen, et_password holds the SMS code.
        type(register, R.id.et_password, server.store.smsCodes.get(NEW_MOBILE));
        submit(register, null);

        SetPasswordActivity setPassword = follow(register, SetPasswordActivity.class);
        EditText first = setPassword.findViewById(R.id.et_account);
        // On this screen the first field, et_account, holds the new password, so its input must be
        // masked too.
        assertTrue(first.getTransformationMethod() instanceof PasswordTransformationMethod);
        first.setText("abc123");
        type(setPassword, R.id.et_password, "abc124");
        submit(setPassword, "两次输入的密码不一致");
        type(setPassword, R.id.et_password, "abc123");
        submit(setPassword, null);

        RequiredInfoActivity info = follow(setPassword, RequiredInfoActivity.class);
        // The newly registered user is not yet complete, because area, stage and subject are still
        // unset.
        assertFalse(UserInfoManager.getInstance().checkUserStatus());
        info.findViewById(R.id.rr_area).performClick();
        // Taps province, city and district in turn, then the picker's submit text.
        pickInDialog("广东省", "深圳市", "南山区", "确定");
        info.findViewById(R.id.rr_stage_subject).performClick();
        pickStageSubject(info, "初中", "数学");
        info.findViewById(R.id.btn_ok).performClick();

        // Back to the login screen, above which the chain is cleared; it ends the sign-in.
        waitFor(info::isFinishing);
        // RequiredInfo returns by starting LoginActivity with CLEAR_TOP rather than by setting a
        // result. The test therefore captures that intent and delivers it by hand.
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent followed by pause and resume mimics the existing login being brought back on
        // top, which is where it finishes with RESULT_OK.
        loginController.newIntent(back).pause().resume();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        JsonObject user = server.store.findUser("Mobile", NEW_MOBILE);
        JsonArray region = user.getAsJsonArray("Region");
        // Index 2 is the third region level, the district picked above. Both uids are read from
        // the user record the server stored.
        assertEquals("440305", region.get(2).getAsJsonObject().get("uid").getAsString());
        assertEquals("2", user.getAsJsonObject("Subject").get("uid").getAsString());
    }

    @Test
    public void agreementAndPrivacyShowTheServedPages() throws Exception {
        RouteMobileData data = new RouteMobileData();
        data.setMobile(NEW_MOBILE);
        // Opens SetPasswordActivity directly. The extra's key is the route path, and its value
        // carries the mobile in a RouteMobileData.
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent(main, SetPasswordActivity.class).putExtra("/signin/setPassword", data)).setup().get();
        setPassword.findViewById(R.id.tv_agreement).performClick();
        assertPage(follow(setPassword, AgreementActivity.class), "用户协议");
        setPassword.findViewById(R.id.tv_privacy).performClick();
        assertPage(follow(setPassword, PrivacyActivity.class), "隐私政策");
    }

    private void assertPage(Activity page, String title) throws Exception {
        // The WebView's last URL is fetched over HTTP to check that the served document contains
        // the expected title.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(title));
        }
    }
}
