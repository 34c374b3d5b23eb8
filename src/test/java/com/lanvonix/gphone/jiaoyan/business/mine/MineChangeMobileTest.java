/*
 * Drives the two-step change of mobile number from the mine tab, building each step's activity
 * from the intent that the screen before it started for a result. Both steps go through
 * confirmWithCode, which asks for a code, checks that a wrong code is refused and then submits the
 * code the server stored for that number. Success is checked everywhere the number is kept: step
 * 2's result code, SpManager's user, the server's user record and the mine tab's masked label.
 * Step 1 then closes once step 2's result reaches it.
 */
package com.lanvonix.gphone.jiaoyan.business.mine;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.db.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.stub.BackendServer;

/**
 * Change mobile from the "mine" tab: the old number's code, then the new number and its code.
 */
@RunWith(RobolectricTestRunner.class)
public class MineChangeMobileTest {

    /**
     * Shown masked as "139****0002": the first three digits, four stars, then the last four.
     */
    private static final String NEW_MOBILE = "13900000002";

    /**
     * Set by the test before confirmWithCode runs, because that method reads the sent codes from
     * server.store.smsCodes.
     */
    private BackendServer server;

    /**
     * Asks for the code of the step's number; a wrong code is refused, then the right one is
     * submitted.
     */
    private void confirmWithCode(Activity step, String mobile) throws Exception {
        step.findViewById(R.id.tv_get_code).performClick();
        // The get-code button turning disabled is taken as the sign that the request went through,
        // so the code is in smsCodes before it is read below.
        waitFor(() -> !step.findViewById(R.id.tv_get_code).isEnabled());
        EditText code = ((TextInputLayout) step.findViewById(R.id.text_input_layout_code)).getEditText();
        // Cleared so that an older toast, such as the one from step 1, cannot satisfy the wait for
        // this step's wrong-code message.
        ShadowToast.reset();
        code.setText("x");
        step.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // smsCodes is keyed by mobile number, so step 1 reads the current number's code and step 2
        // reads the new number's code.
        code.setText(server.store.smsCodes.get(mobile));
        // There is no wait here; each caller waits for its own outcome, which is the next started
        // screen for step 1 and finishing for step 2.
        step.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void mobileChangesAfterBothCodes() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.signIn();
        MainActivity main = MineFragmentTest.openMineTab();
        main.findViewById(R.id.tv_change_mobile).performClick();
        Activity step1 = Robolectric.buildActivity(MineChangeMobileStep1Activity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        TextInputLayout phone = step1.findViewById(R.id.text_input_layout_phone);
        // The current number, TestSupport.MOBILE, is shown masked and disabled, so step 1 can only
        // confirm it and not change it.
        assertEquals("138****0001", phone.getEditText().getText().toString());
        assertFalse(phone.getEditText().isEnabled());

        confirmWithCode(step1, TestSupport.MOBILE);
        // peek leaves the intent in the queue, so the get on the next line can take it once step 1
        // has started step 2.
        waitFor(() -> shadowOf(step1).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(step1).getNextStartedActivityForResult();
        Activity step2 = Robolectric.buildActivity(MineChangeMobileStep2Activity.class, next.intent).setup().get();

        ((TextInputLayout) step2.findViewById(R.id.text_input_layout_phone)).getEditText().setText(NEW_MOBILE);
        confirmWithCode(step2, NEW_MOBILE);
        waitFor(step2::isFinishing);
        assertEquals(100, shadowOf(step2).getResultCode());
        assertEquals(NEW_MOBILE, SpManager.getUserInfo().getMobile());
        assertEquals(NEW_MOBILE, server.store.findUser("ID", "1").get("Mobile").getAsString());
        // The mine tab updates its label asynchronously, which is why this is a wait and not a
        // plain assert.
        waitFor(() -> "139****0002".equals(((android.widget.TextView) main.findViewById(R.id.tv_mobile)).getText().toString()));

        // Handing step 2's result code 100 back to step 1 is what makes step 1 finish as well.
        shadowOf(step1).receiveResult(next.intent, 100, null);
        assertTrue(step1.isFinishing());
    }
}
