/*
 * Robolectric tests of the message tab against the backend stub. openMessageTab builds the main
 * activity, switches to the tab and keeps its fragment. list and row reach the interaction page
 * (0) or the system page (1) and lay out a given row. The tests read rows, reply to a question
 * through its dialog, simulate the keyboard through the display height, and page through an
 * enlarged list of system messages. openedDetail reads which course a tap opened.
 */
package com.lanvonix.gphone.jiaoyan.module.message;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.route.data.CourseDetailData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.stub.BackendServer;

/**
 * The message tab of the main screen: interaction messages with the reply to a question (its
 * dialog closing with the keyboard), and system messages page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private BackendServer server;
    /**
     * Found by its tag after each openMessageTab; list, row and openedDetail all go through it.
     */
    private Fragment messageTab;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.signIn();
    }

    private void openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_message).performClick();
        // Idling lets the tab's fragment transaction run, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        messageTab = main.getSupportFragmentManager().findFragmentByTag("/message/index");
    }

    private RecyclerView list(int page) {
        // The tab's child fragments are in page order: 0 interaction, 1 system.
        return messageTab.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv);
    }

    /**
     * The row of the position-th message (after the header), scrolled to and laid out.
     */
    private View row(RecyclerView rv, int position) {
        // Adapter positions are shifted by one for the header.
        rv.scrollToPosition(position + 1);
        // Measured and laid out by hand at 480×4000 px so the scrolled-to row is bound before its
        // holder is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    @Test
    public void questionIsAnsweredFromItsInteractionMessage() throws Exception {
        openMessageTab();
        final RecyclerView rv = list(0);
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 3);
        // The newest interaction ID, 3, is remembered once the list loads.
        assertEquals("3", SpManager.getLatestInteractMessageId());

        // Newest first: a question to the user (type 2), then a reply to the user's question.
        View question = row(rv, 0);
        assertEquals("张同学", ((TextView) question.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("回复 你: 这门课有配套的练习吗？", ((TextView) question.findViewById(R.id.tv_message_content)).getText().toString());
        TextView replyButton = question.findViewById(R.id.tv_reply_btn);
        assertEquals("回复", replyButton.getText().toString());
        assertEquals("你: 第二节的例题怎么理解？", ((TextView) row(rv, 1).findViewById(R.id.tv_reply_content)).getText().toString());
        question.findViewById(R.id.tv_course_title).performClick();
        // Tapping the course title opens the detail page of course 1.
        assertEquals("1", openedDetail());

        replyButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView commit = dialog.findViewById(R.id.tv_question_commit);
        // Commit stays disabled while the content is empty.
        assertFalse(commit.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_question_content)).setText("有，在第三节");
        dialog.findViewById(R.id.layout_anonymity).performClick();
        commit.performClick();

        // After replying, the row's button shows 已回复 and is disabled.
        waitFor(() -> "已回复".equals(((TextView) row(rv, 0).findViewById(R.id.tv_reply_btn)).getText().toString()));
        assertFalse(row(rv, 0).findViewById(R.id.tv_reply_btn).isEnabled());
        String reply = server.store.find("questions", "ReferID", "3").toString();
        // The stub stores the reply as a question referring to ID 3, with the text and anonymity
        // 1.
        assertTrue(reply, reply.contains("\"Content\":\"有，在第三节\"") && reply.contains("\"Anonymity\":1"));
    }

    @Test
    public void hidingTheKeyboardClosesTheReplyDialog() throws Exception {
        openMessageTab();
        final RecyclerView rv = list(0);
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 3);
        row(rv, 0).findViewById(R.id.tv_reply_btn).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        // The main screen sees the keyboard take the lower half of the window, then go away.
        Display display = messageTab.getActivity().getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        ViewTreeObserver observer = messageTab.getActivity().getWindow().getDecorView().getViewTreeObserver();
        // Halving the display height and dispatching a global layout makes the keyboard seem
        // shown; the dialog stays open.
        shadowOf(display).setHeight(screenHeight / 2);
        observer.dispatchOnGlobalLayout();
        assertTrue(dialog.isShowing());
        shadowOf(display).setHeight(screenHeight);
        // Restoring the full height reads as the keyboard going away, which closes the dialog.
        observer.dispatchOnGlobalLayout();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void systemMessagesLoadPageByPage() throws Exception {
        // 25 certification messages newer than the two seeded ones: 27 in all, 20 a page.
        JsonArray messages = new JsonArray();
        // Counting down gives IDs 125 to 101, newest first, with wealth 25 down to 1.
        for (int i = 25; i >= 1; i--) {
            messages.add(new JsonParser().parse("{\"ID\":\"" + (100 + i) + "\",\"UserID\":\"1\",\"Type\":1,\"UpdateTime\":0,"
                    + "\"Certification\":{\"Content\":\"认证\",\"Wealth\":" + i + ",\"Honor\":1}}"));
        }
        messages.addAll(server.store.list("systemMessages"));
        // The 25 new messages followed by the two seeded ones replace the stored list.
        server.store.data.add("systemMessages", messages);
        openMessageTab();
        ((ViewPager) messageTab.getView().findViewById(R.id.vp_message)).setCurrentItem(1);
        final RecyclerView rv = list(1);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        // The newest system ID, 125, is remembered after the first page of 20.
        assertEquals("125", SpManager.getLatestSystemMessageId());
        // The newest message rewards honor 1 and wealth 25.
        assertEquals("荣誉值+1、财富值+25", ((TextView) row(rv, 0).findViewById(R.id.tv_message_extra)).getText().toString());

        // Reaching the end asks for the next page, after the last loaded ID.
        row(rv, 20);
        waitFor(() -> adapter.getData().size() == 27);
        // Position 25 is the first seeded message, a reminder that course 2 is online.
        View reserve = row(rv, 25);
        assertEquals("预约的课程已上线", ((TextView) reserve.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals("数学思维与课堂提问", ((TextView) reserve.findViewById(R.id.tv_course_title)).getText().toString());
        reserve.findViewById(R.id.tv_course_title).performClick();
        assertEquals("2", openedDetail());
    }

    /**
     * The course whose detail page was opened last.
     */
    private String openedDetail() {
        Intent opened = shadowOf(messageTab.getActivity()).getNextStartedActivity();
        // The detail route stores its data under the "/app/CourseDetailActivity" extra, whose id
        // is the course.
        return ((CourseDetailData) opened.getSerializableExtra("/app/CourseDetailActivity")).getId();
    }
}
