/*
 * Exercises the certification hub and its screens for each type, end to end, against the
 * BackendServer that is started and signed into before each test. A test opens the hub, taps a row
 * to follow into that type's screen, picks a generated picture through the album path and submits
 * it. Reviews are then decided by posting to /cert/review directly, and refreshHub restarts the
 * hub so that it shows the new states. Results are checked on the row labels and the detail
 * screens, and stored data on a deep copy of the server's certs record and on the pictures fetched
 * back from the server.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import backend.stub.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Certification from the hub that the wealth header's qualification button opens, against the
 * backend stand-in, which also plays the picture host; reviews are decided through its
 * /cert/review, as people do.
 */
@RunWith(RobolectricTestRunner.class)
public class CertVerifyTest {

    /**
     * Returned by startBackend; it gives the tests the server's address and its store.
     */
    private BackendServer server;
    /**
     * The hub's controller, kept so that refreshHub can drive its lifecycle; it is null until
     * openHub runs.
     */
    private ActivityController<MineMyCertVerifyActivity> hub;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void hubSendsAUserWithoutRealNameToRealNameFirst() throws Exception {
        openHub();
        assertEquals("实名认证    未认证", text(hub.get(), R.id.tv_real_cert));
        assertEquals("荣誉证书认证    未认证", text(hub.get(), R.id.tv_prize_cert));

        // For a user without real-name certification, the honour and education rows open a screen
        // that points to real-name first, instead of the upload form.
        assertNotNull(tap(R.id.tv_prize_cert).findViewById(R.id.tv_to_realname_verify));
        Activity education = tap(R.id.tv_education_cert);
        education.findViewById(R.id.tv_to_realname_verify).performClick();
        // Following that pointer closes the education screen and starts the real-name screen from
        // it.
        assertTrue(education.isFinishing());
        Activity realName = follow(education);
        assertTrue(realName instanceof MineMyRealnameVerifyActivity);
        assertNotNull(realName.findViewById(R.id.iv_front));
    }

    @Test
    public void realNameUploadsFrontAndBackInOrderForReview() throws Exception {
        openHub();
        Activity realName = tap(R.id.tv_real_cert);
        pick(realName, R.id.iv_front, Color.RED);
        // Submit stays disabled while only the front is chosen, because both sides are required.
        assertFalse(realName.findViewById(R.id.tv_cert_submit).isEnabled());
        pick(realName, R.id.iv_back, Color.BLUE);
        submit(realName);
        refreshHub();
        assertEquals("实名认证    审核中", text(hub.get(), R.id.tv_real_cert));

        JsonObject cert = certs().getAsJsonObject("RealCert");
        // Uploaded pictures are hosted by the same server under /qiniu/, so their URLs start with
        // its address.
        assertTrue(cert.get("ResourceID1").getAsString().startsWith(server.address() + "/qiniu/"));
        // Red for the front in ResourceID1 and blue for the back in ResourceID2 prove that the two
        // uploads were stored in the order they were picked.
        assertEquals(Color.RED, colourAt(cert.get("ResourceID1").getAsString()));
        assertEquals(Color.BLUE, colourAt(cert.get("ResourceID2").getAsString()));

        // Passed, the certified name is the profile's, which can no longer be edited.
        post("/cert/review", "UserID", "1", "Type", "1", "Pass", "1", "Realname", "王芳");
        // The started intent is read through the hub's shadow below; Robolectric keeps one
        // started-activity queue for the application, so it does not matter where the route was
        // started from.
        RouteUtils.startActivity("/my_info/index");
        View name = follow(hub.get()).findViewById(R.id.ellipsize_et_name);
        // The certified name reaches the profile field asynchronously, and the field is then
        // disabled.
        waitFor(() -> "王芳".equals(text(name, R.id.text_view)));
        assertFalse(name.findViewById(R.id.text_view).isEnabled());
    }

    @Test
    public void teacherCertFailsWithItsReasonAndIsCancelled() throws Exception {
        // Real-name must pass first, or the teacher row would open the pointer screen seen in the
        // first test.
        passRealName();
        openHub();
        Activity teacher = tap(R.id.tv_teacher_cert);
        // Types that take a single picture get it from the rl_cert area.
        pick(teacher, R.id.rl_cert, Color.GREEN);
        submit(teacher);
        refreshHub();
        assertEquals("教师资格认证    审核中", text(hub.get(), R.id.tv_teacher_cert));
        // Tapping the row again opens a new teacher screen, which now shows the pending state
        // instead of the form.
        assertEquals("审核中，请耐心等待", text(tap(R.id.tv_teacher_cert), R.id.tv_cert_state));

        // Type 2 is the review type that the teacher row then reflects; Pass 0 with a Reason fails
        // it.
        post("/cert/review", "UserID", "1", "Type", "2", "Pass", "0", "Reason", "照片不清晰");
        refreshHub();
        teacher = tap(R.id.tv_teacher_cert);
        // The screen shows the reviewer's reason after a fixed prefix.
        assertEquals("失败原因：照片不清晰", text(teacher, R.id.tv_fail_reason));
        teacher.findViewById(R.id.tv_cert_cancel).performClick();
        // The screen finishes asynchronously after cancelling, hence the wait.
        waitFor(teacher::isFinishing);
        assertEquals("已取消认证", ShadowToast.getTextOfLatestToast());
        refreshHub();
        assertEquals("教师资格认证    未认证", text(hub.get(), R.id.tv_teacher_cert));
    }

    @Test
    public void titleCertPassesAndShowsThePassedView() throws Exception {
        passRealName();
        openHub();
        Activity title = tap(R.id.tv_tech_cert);
        pick(title, R.id.rl_cert, Color.YELLOW);
        submit(title);
        // Type 5 with a Name passes the title certificate.
        post("/cert/review", "UserID", "1", "Type", "5", "Pass", "1", "Name", "中学一级教师");
        refreshHub();
        assertEquals("职称认证    已认证", text(hub.get(), R.id.tv_tech_cert));
        title = tap(R.id.tv_tech_cert);
        assertEquals("认证通过", text(title, R.id.tv_cert_state));
    }

    @Test
    public void educationPassedShowsTheReviewedDetailsAndCanBeRenewed() throws Exception {
        passRealName();
        openHub();
        Activity education = tap(R.id.tv_education_cert);
        pick(education, R.id.rl_cert, Color.CYAN);
        submit(education);
        // Type 4 carries the degree, school and speciality that the passed view then shows.
        post("/cert/review", "UserID", "1", "Type", "4", "Pass", "1", "Degree", "硕士", "School", "北京师范大学", "Speciality", "教育学");
        refreshHub();
        education = tap(R.id.tv_education_cert);
        assertEquals("硕士", text(education, R.id.iv_cert_title));
        assertEquals("北京师范大学", text(education, R.id.tv_schoolname));
        assertEquals("教育学", text(education, R.id.tv_subjectname));
        // The real name comes from passRealName's review, not from this certificate.
        assertEquals("王芳", text(education, R.id.tv_realname));
        assertTrue(text(education, R.id.tv_pass_time).endsWith("认证通过"));

        // Renewing opens the education form again, which is recognised by its hint.
        education.findViewById(R.id.tv_cert_update).performClick();
        assertNotNull(follow(education).findViewById(R.id.tv_education_verify_hint));
    }

    @Test
    public void honourCarouselShowsEachPassedCertificateWithItsNameAndLevel() throws Exception {
        passRealName();
        openHub();
        Activity honour = tap(R.id.tv_prize_cert);
        pick(honour, R.id.rl_cert, Color.MAGENTA);
        submit(honour);
        post("/cert/review", "UserID", "1", "Type", "6", "Pass", "1", "Name", "优秀教师", "Level", "市级");
        // A second honour certificate is uploaded directly to the server, so two of them exist,
        // each passed by its own Type 6 review.
        post("/cert/uploadHonor", "Token", UserInfoManager.getInstance().getToken(), "ResourceID", "http://127.0.0.1/x.jpg");
        post("/cert/review", "UserID", "1", "Type", "6", "Pass", "1", "Name", "教学能手", "Level", "区级");
        refreshHub();

        honour = tap(R.id.tv_prize_cert);
        ViewPager pager = honour.findViewById(R.id.viewPager);
        // Both passed certificates are pages of the pager, with one indicator dot for each.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) honour.findViewById(R.id.indicator)).getChildCount());
        // Page 0 shows the later review, so the newest certificate comes first.
        View newest = pager.getChildAt(0);
        assertEquals("教学能手", text(newest, R.id.tv_cert_name));
        assertEquals("区级", text(newest, R.id.tv_cert_level));

        // Adding opens a fresh upload form.
        honour.findViewById(R.id.tv_cert_add).performClick();
        assertNotNull(follow(honour).findViewById(R.id.rl_cert));
    }

    @Test
    public void failedInstructorCertIsResubmittedForReview() throws Exception {
        passRealName();
        // The instructor certificate is uploaded and failed directly on the server, so the app
        // first sees it when it has already failed.
        post("/cert/uploadInstructor", "Token", UserInfoManager.getInstance().getToken(), "ResourceID", "http://127.0.0.1/x.jpg");
        post("/cert/review", "UserID", "1", "Type", "3", "Pass", "0", "Reason", "不是教研员证书");
        openHub();
        Activity instructor = tap(R.id.tv_professor_cert);
        // The failed screen still offers picking and submitting, and submitting sends the
        // certificate for review again.
        assertEquals("失败原因：不是教研员证书", text(instructor, R.id.tv_fail_reason));
        pick(instructor, R.id.rl_cert, Color.GRAY);
        submit(instructor);
        refreshHub();
        assertEquals("教研员认证    审核中", text(hub.get(), R.id.tv_professor_cert));
    }

    @Test
    public void failedPictureUploadSaysSubmitFailedAndStays() throws Exception {
        passRealName();
        openHub();
        Activity education = tap(R.id.tv_education_cert);
        pick(education, R.id.rl_cert, Color.CYAN);
        // Overwrites the user's Token in the server's store so that it no longer matches the token
        // the app signed in with; the test expects the picture upload to fail because of this.
        server.store.findUser("ID", "1").addProperty("Token", "signed-out");
        education.findViewById(R.id.tv_cert_submit).performClick();
        // Waits for any toast, then checks that it is the failure message and not the success
        // message that submit() expects.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(education.isFinishing());
        // The stored education certificate's Status is checked to still read "0" after the failed
        // submit.
        assertEquals("0", certs().getAsJsonObject("EducationCert").get("Status").getAsString());
    }

    private void openHub() throws Exception {
        hub = Robolectric.buildActivity(MineMyCertVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineMyCertVerifyActivity.class)).setup();
        // The wait ends once the label carries the four-space separator seen in the asserted
        // labels, which is taken as the states having loaded.
        waitFor(() -> text(hub.get(), R.id.tv_prize_cert).contains("    "));
    }

    /**
     * Back on the hub from a screen that has finished: it fetches the states again.
     */
    private void refreshHub() throws Exception {
        ((TextView) hub.get().findViewById(R.id.tv_prize_cert)).setText("");
        // The label is blanked first so that the wait below cannot pass on the old states; this
        // lifecycle pass copies coming back to the hub.
        hub.pause().stop().restart();
        waitFor(() -> text(hub.get(), R.id.tv_prize_cert).contains("    "));
    }

    private Activity tap(int row) throws Exception {
        hub.get().findViewById(row).performClick();
        // The row's click starts its screen, and follow turns that started intent into a live
        // activity.
        return follow(hub.get());
    }

    private static Activity follow(Activity from) throws Exception {
        // Takes the next started intent off the queue and builds whatever activity class it names,
        // up to resumed, so any screen can be followed without knowing its type beforehand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Taps the picture area, chooses the album and hands back a photo-sized picture (some MB, so
     * it is compressed before the upload), of one colour but for a band of noise at its bottom.
     */
    private static void pick(Activity screen, int area, int colour) throws IOException {
        screen.findViewById(area).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the options dialog is the album choice, which the ACTION_GET_CONTENT check
        // below confirms.
        shadowOf(options.getListView()).performItemClick(1);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        // The picture is 2400 by 1600 in one colour, and rows 900 to 1599 are then overwritten
        // with noise.
        Bitmap bitmap = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        int[] noise = new int[2400 * 700];
        // Seeded with the colour, so each picture's noise is the same on every run.
        Random random = new Random(colour);
        for (int i = 0; i < noise.length; i++) {
            // OR-ing in 0xff000000 makes every noise pixel opaque.
            noise[i] = 0xff000000 | random.nextInt();
        }
        // The noise band starts at row 900, below row 800 in the middle that colourAt samples, so
        // the sampled pixel keeps the solid colour.
        bitmap.setPixels(noise, 0, 2400, 0, 900, 2400, 700);
        File picture = File.createTempFile("picture", ".jpg");
        picture.deleteOnExit();
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Random noise resists JPEG compression, which keeps the file above 1 MB so the app's
        // compression before upload is exercised.
        assertTrue(picture.length() > 1024 * 1024);
        // The picture comes back as the album's result, a file URI inside the data intent.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void submit(Activity screen) throws Exception {
        // Asserts that the chosen pictures have enabled submit before it is clicked.
        assertTrue(screen.findViewById(R.id.tv_cert_submit).isEnabled());
        screen.findViewById(R.id.tv_cert_submit).performClick();
        // Submitting counts as a success once the screen finishes and the success toast is the
        // latest one.
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private void passRealName() throws Exception {
        // Real-name is uploaded and passed directly on the server, which skips its screen.
        post("/cert/uploadReal", "Token", UserInfoManager.getInstance().getToken(), "ResourceID1", "http://127.0.0.1/1.jpg", "ResourceID2", "http://127.0.0.1/2.jpg");
        post("/cert/review", "UserID", "1", "Type", "1", "Pass", "1", "Realname", "王芳");
        // The app's copy of the user, certified name included, is the server's from sign-in.
        TestSupport.signIn();
    }

    private JsonObject certs() {
        // The store is shared with the server's request threads, so it is read under its lock and
        // deep-copied, which keeps later changes out of the returned snapshot.
        synchronized (server.store) {
            return server.store.find("certs", "UserID", "1").deepCopy();
        }
    }

    private static String text(Activity screen, int id) {
        // The search starts from the content view, so ids are looked up in the screen's own
        // layout.
        return text(screen.findViewById(android.R.id.content), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name and value pairs; an odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.address() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Every post must succeed, and the server's reply is expected to start with Code 0.
            assertTrue(response.body().string().startsWith("{\"Code\":0"));
        }
    }

    /**
     * The colour in the middle of the picture that the stand-in stores at url.
     */
    private static int colourAt(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            byte[] bytes = response.body().bytes();
            Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The middle pixel lies in the solid area even if the app scaled the picture down,
            // because the noise starts 900/1600 of the way down.
            int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
            // Each channel is bucketed to 0, 85, 170 or 255 by integer division by 64 and then
            // multiplication by 85, which absorbs JPEG drift. For example, a decoded (254, 1, 3)
            // gives 3*85=255, 0 and 0, which is Color.RED.
            return Color.rgb(Color.red(pixel) / 64 * 85, Color.green(pixel) / 64 * 85, Color.blue(pixel) / 64 * 85);
        }
    }
}
