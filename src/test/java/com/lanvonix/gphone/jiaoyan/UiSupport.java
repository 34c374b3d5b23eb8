package com.lanvonix.gphone.jiaoyan;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.business.complete_info.ui.StageSubjectActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Shared by the sign-in and profile tests: tapping views by their text and following the screens
 * that the app opens.
 */
public class UiSupport {

    /**
     * The first shown view whose text is exactly text.
     */
    public static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the app has opened a screen of that type, and opens it as Android would.
     */
    public static <T extends Activity> T follow(Activity from, final Class<T> type) throws Exception {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * On the stage/subject picker that caller opened for a result: picks the stage and the
     * subjects, confirms, and hands the result back to caller.
     */
    public static void pickStageSubject(Activity caller, String stage, String... subjects) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        StageSubjectActivity picker = Robolectric.buildActivity(StageSubjectActivity.class, started.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        waitFor(() -> findText(root, stage) != null);
        clickText(root, stage);
        for (String subject : subjects) {
            clickText(root, subject);
        }
        clickText(root, "确定");
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Picks the options in the latest dialog (the region picker or the sex sheet).
     */
    public static void pickInDialog(String... options) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String option : options) {
            clickText(root, option);
        }
    }
}
