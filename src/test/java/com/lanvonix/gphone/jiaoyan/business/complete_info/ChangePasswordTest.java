/*
 * Robolectric test that signs in the seeded user, opens the change-password screen through its
 * route from MainActivity, requests an SMS code, and reads that code from the backend's store. It
 * then submits three attempts in order (wrong code, mismatched confirmation, correct pair), waits
 * for each expected toast, and finally checks that the screen finishes and the stored password
 * changed.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.UiSupport.follow;
import static com.lanvonix.gphone.jiaoyan.UiSupport.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.complete_info.ui.ChangePasswordActivity;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.route.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.stub.BackendServer;

/**
 * Change password, opened by its route (as the Mine tab does): a code to the stored mobile, then
 * the new password twice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void codeThenNewPasswordTwice() throws Exception {
        BackendServer server = TestSupport.startBackend();
        TestSupport.signIn();
        // Gives follow() an activity whose started intents it can watch for the routed screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteUtils.startActivity("/completeInfo/change_password");
        ChangePasswordActivity screen = follow(main, ChangePasswordActivity.class);

        TextView getCode = screen.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // Waits for the button to be disabled before reading the code the backend stored for the
        // mobile.
        waitFor(() -> !getCode.isEnabled());
        String code = server.store.smsCodes.get(TestSupport.MOBILE);
        // Prefixing 1 guarantees a wrong code; each row holds the code, the confirmation and the
        // expected toast, while the password field is newpass1 every time.
        String[][] attempts = {{"1" + code, "newpass1", "验证码错误"}, {code, "newpass2", "两次输入的密码不一致"},
                {code, "newpass1", "修改成功"}};
        for (String[] attempt : attempts) {
            type(screen, R.id.et_code, attempt[0]);
            type(screen, R.id.et_password, "newpass1");
            type(screen, R.id.et_confirm_password, attempt[1]);
            screen.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> attempt[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The screen finishes only after the successful change, and only then is the stored
        // password checked.
        waitFor(screen::isFinishing);
        assertEquals("newpass1", server.store.findUser("Mobile", TestSupport.MOBILE).get("Password").getAsString());
    }
}
