/*
 * Tests the update check that runs when MainActivity starts. offer() edits the first appVersions
 * entry in the server store to publish 1.1.0, starts MainActivity and waits for an UpdateDialog.
 * Confirming downloads the file named by fileURL into external storage and starts an install view
 * intent through the file provider. When the file is missing, it instead toasts a failure and
 * closes the dialog. Storage permissions are granted in setUp, and one test denies them to drive
 * the permission-request path. The last test calls UpdateUtil.Initialize directly and expects no
 * dialog.
 */
package com.test.yanxiu.common_base.utils.updata;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.utils.FileUtils;
import com.test.yanxiu.common_base.utils.serverUrl.UrlRepository;
import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.stub.BackendServer;

/**
 * App update at start: a newer version on the server is offered, downloaded and installed; the
 * installed version is offered nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The download writes to external storage, so both permissions are granted unless a test
        // denies them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Publishes a version newer than the installed 1.0.0, starts the app and waits for the offer.
     */
    private Dialog offer(String fileUrl) throws Exception {
        JsonObject version = server.store.list("appVersions").get(0).getAsJsonObject();
        // 1.1.0 must compare as newer than the installed 1.0.0 for the dialog to appear.
        version.addProperty("version", "1.1.0");
        version.addProperty("title", "教研 1.1.0");
        version.addProperty("fileURL", fileUrl);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check finishes asynchronously after setup, so the test waits for the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The URL is built on the server UrlRepository reports, so the download hits the test
        // backend.
        final Dialog dialog = offer(UrlRepository.getInstance().getServer() + "/app/jiaoyan.apk");
        assertEquals("教研 1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        waitFor(() -> !dialog.isShowing());

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a file-provider content URI for the downloaded file, not a file path.
        assertEquals("content://com.lanvonix.gphone.jiaoyan.android.fileprovider/download/jiaoyan.apk", install.getDataString());
        // The saved file must match, byte for byte, the one the server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/www/app/jiaoyan.apk")),
                Files.readAllBytes(Paths.get(FileUtils.getExternalStorageAbsolutePath("jiaoyan.apk"))));
    }

    @Test
    public void storageGrantedAfterAScreenBelowClosedStillStartsTheDownload() throws Exception {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        // A MainActivity that offer() will cover with another. Destroying it later checks that the
        // download still starts without it.
        ActivityController<MainActivity> below = Robolectric.buildActivity(MainActivity.class).setup();
        final Dialog dialog = offer(UrlRepository.getInstance().getServer() + "/app/missing.apk");
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        // The permission request is made from the topmost activity, so that is where the grant is
        // delivered below.
        Activity top = YXActivityMangerUtil.getTopActivity();
        assertArrayEquals(storage, shadowOf(top).getLastRequestedPermission().requestedPermissions);

        below.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Robolectric does not answer permission requests, so the grant is delivered to the top
        // activity by hand.
        top.onRequestPermissionsResult(124, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> !dialog.isShowing());
        // missing.apk is not served, so the download fails. This failure toast is what shows that
        // the download did start after the grant.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_asynctask_downloading_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadIsToldAndClosesTheOffer() throws Exception {
        final Dialog dialog = offer(UrlRepository.getInstance().getServer() + "/app/missing.apk");
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_asynctask_downloading_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedVersionIsOfferedNothingAndNewestWhenAsked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final String[] result = new String[1];
        UpdateUtil.Initialize(main, true, new UpdateUtil.OnUpdateFinishCallBack() {
            @Override
            public void onUpdateFinish(String r) {
                result[0] = r;
            }
        });
        // The callback reports onSuccess even when there is nothing newer.
        waitFor(() -> result[0] != null);
        assertEquals("onSuccess", result[0]);
        assertEquals(main.getString(R.string.update_new), ShadowToast.getTextOfLatestToast());
        // The installed version gets only the update_new toast and no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
