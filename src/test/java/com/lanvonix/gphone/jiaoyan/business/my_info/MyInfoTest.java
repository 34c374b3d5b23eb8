/*
 * Robolectric tests drive the profile screen against a local backend stub. setUp starts the stub,
 * signs in, renames the stored user, builds the main activity and follows the "/my_info/index"
 * route to the profile activity. Each test taps rows and picks in dialogs, then checks the views,
 * the user record in the stub store, or whether the activity may finish. The email test also
 * confirms the mailed key over HTTP against the stub before the new address is accepted.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static com.lanvonix.gphone.jiaoyan.UiSupport.clickText;
import static com.lanvonix.gphone.jiaoyan.UiSupport.follow;
import static com.lanvonix.gphone.jiaoyan.UiSupport.pickInDialog;
import static com.lanvonix.gphone.jiaoyan.UiSupport.pickStageSubject;
import static com.lanvonix.gphone.jiaoyan.UiSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.my_info.ui.ChangeEmailActivity;
import com.lanvonix.gphone.jiaoyan.business.my_info.ui.MyInfoActivity;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteSubjectTypeData;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.stub.BackendServer;

/**
 * The profile screen, opened by its route (as the Mine tab does) for the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    private BackendServer server;
    /**
     * The signed-in user's record in the stub store; the tests set fields on it before the screen
     * loads and read saved fields back from it afterwards.
     */
    private JsonObject user;
    private MyInfoActivity info;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.signIn();
        // Looked up by the same mobile number that signIn used.
        user = server.store.findUser("Mobile", TestSupport.MOBILE);
        // Set before the main activity is built, so the profile the screen loads on open already
        // carries this name.
        user.addProperty("Name", "李老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteUtils.startActivity("/my_info/index");
        // The route is started while the main activity is up; follow builds the profile activity
        // that was launched from it.
        info = follow(main, MyInfoActivity.class);
    }

    /**
     * The name row holds both a label (text_view) and an edit field (edit_text); this returns the
     * label.
     */
    private TextView nameLabel() {
        return info.findViewById(R.id.ellipsize_et_name).findViewById(R.id.text_view);
    }

    @Test
    public void reloadShowsTheServersProfile() throws Exception {
        waitFor(() -> "李老师".equals(nameLabel().getText().toString()));
        // Besides the label, the reloaded name must also reach the local user cache.
        assertEquals("李老师", UserInfoManager.getInstance().getUserInfo().getName());
    }

    @Test
    public void editedFieldsAreSavedAndLeavingNoLongerAsks() throws Exception {
        waitFor(() -> "李老师".equals(nameLabel().getText().toString()));
        // Tapping the label puts the row into editing, so the edit field below is the one that
        // takes the new name.
        nameLabel().performClick();
        ((TextView) info.findViewById(R.id.ellipsize_et_name).findViewById(R.id.edit_text)).setText("张老师");
        info.findViewById(R.id.rr_sex).performClick();
        pickInDialog("男");
        info.findViewById(R.id.rr_area).performClick();
        // The region is picked level by level, then confirmed; the third level's uid is checked
        // below at index 2 of Region.
        pickInDialog("广东省", "广州市", "天河区", "确定");
        info.findViewById(R.id.rr_stage_subject).performClick();
        pickStageSubject(info, "初中", "数学");
        info.findViewById(R.id.rr_stage_subject_interest).performClick();
        pickStageSubject(info, "高中", "英语", "物理");
        clickText(info.getWindow().getDecorView(), "保存");
        // The save is done only once the success toast appears; the record checks below depend on
        // this wait.
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("张老师", user.get("Name").getAsString());
        // Organization is not edited here, so its stored value must survive the save unchanged.
        assertEquals("第一中学", user.get("Organization").getAsString());
        // Picking 男 is stored as "1".
        assertEquals("1", user.get("Sex").getAsString());
        assertEquals("440106", user.getAsJsonArray("Region").get(2).getAsJsonObject().get("uid").getAsString());
        assertEquals("2", user.getAsJsonObject("Subject").get("uid").getAsString());
        // Interests are stored in pick order: 英语 then 物理, so index 1 is 物理 with SubjectID "4".
        assertEquals("4", user.getAsJsonArray("Interest").get(1).getAsJsonObject().get("SubjectID").getAsString());
        // After a successful save nothing is pending, so finishing goes through without the leave
        // dialog.
        info.finish();
        assertTrue(info.isFinishing());
    }

    @Test
    public void interestsPickedAgainReplaceTheEarlierPick() throws Exception {
        info.findViewById(R.id.rr_stage_subject_interest).performClick();
        pickStageSubject(info, "高中", "英语", "物理");
        // The picker opens with the earlier pick ticked: tapping 物理 unticks it, leaving 英语.
        info.findViewById(R.id.rr_stage_subject_interest).performClick();
        pickStageSubject(info, "高中", "物理");
        // Opened a third time only to capture the intent that carries the current pick.
        info.findViewById(R.id.rr_stage_subject_interest).performClick();
        RouteSubjectTypeData offered = (RouteSubjectTypeData) shadowOf(info).getNextStartedActivityForResult().intent.getSerializableExtra("/completeInfo/subject");
        // One interest left, SubjectID "3" (英语), shows the second pick removed 物理 instead of
        // adding to the list.
        assertEquals(1, offered.getInterest().size());
        assertEquals("3", offered.getInterest().get(0).getSubjectID());
    }

    @Test
    public void leavingWithUnsavedChangesAsks() throws Exception {
        info.findViewById(R.id.rr_sex).performClick();
        pickInDialog("男");
        // Picking the stored region again keeps the sex change pending.
        info.findViewById(R.id.rr_area).performClick();
        // Confirms the region dialog without changing any level.
        pickInDialog("确定");
        info.finish();
        // With a change pending, finishing shows the dialog; 去保存 keeps the activity open.
        pickInDialog("去保存");
        assertFalse(info.isFinishing());
        info.finish();
        // 离开 discards the pending change and lets the activity finish.
        pickInDialog("离开");
        assertTrue(info.isFinishing());
    }

    @Test
    public void emailChangesOnceTheMailedLinkIsFollowed() throws Exception {
        info.findViewById(R.id.rr_email).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        // The email page is built by hand from the intent the profile screen started for result.
        ChangeEmailActivity email = Robolectric.buildActivity(ChangeEmailActivity.class, started.intent).setup().get();
        View submit = email.findViewById(R.id.btn_submit);
        // An address without @ must be refused with the format toast.
        type(email, R.id.et_email, "li-example.com");
        submit.performClick();
        waitFor(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.et_email, "li@example.com");
        submit.performClick();
        // Once the mail is sent, the submit button turns into 刷新, which checks verification.
        waitFor(() -> "刷新".equals(((TextView) submit).getText().toString()));
        submit.performClick();
        // Refreshing before the link is followed must report the address as not yet verified.
        waitFor(() -> "邮箱尚未验证，请点击邮件中的链接".equals(ShadowToast.getTextOfLatestToast()));

        // The key the stub recorded for this address is the one a mailed link would carry.
        String key = server.store.find("emailChecks", "Email", "li@example.com").get("Key").getAsString();
        try (InputStream in = new URL(UrlRepository.getInstance().getServer() + "/verifyCode/confirmEmail?Key=" + key).openStream()) {
            // Reading one byte makes sure the request has gone through and been answered before
            // the next refresh.
            in.read();
        }
        submit.performClick();
        waitFor(email::isFinishing);
        // The result is handed back to the profile screen by hand, which then shows the new
        // address.
        shadowOf(info).receiveResult(started.intent, shadowOf(email).getResultCode(), null);
        assertEquals("li@example.com", ((TextView) info.findViewById(R.id.tv_email)).getText().toString());
    }
}
