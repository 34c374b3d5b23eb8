/*
 * Robolectric tests of the wealth section under the Mine tab against the backend stub. setUp
 * starts the stub, signs in, opens the tab and waits until the header shows the seeded balance of
 * 100. The check-in test follows one check-in through the dialog, the local caches and the header.
 * It then signs in again to see that the server still treats today as done. The ledger test
 * scrolls to load the second page, and the last test follows the description route.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.TestSupport;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.lanvonix.gphone.jiaoyan.business.mine.MineFragmentTest;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.network.GetWealthResponse;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.ui.MyWealthDescriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wealth screen under the "mine" tab: header, daily check-in and the paged ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWealthFragmentTest {

    /**
     * Replaced when a test opens the Mine tab again, so the text helper always reads the current
     * screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        main = MineFragmentTest.openMineTab();
        // The view exists only after the tab's fragment is inflated, hence the null check before
        // reading it.
        waitFor(() -> main.findViewById(R.id.tv_current_wealth) != null
                && "100".equals(text(R.id.tv_current_wealth)));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInOnceADay() throws Exception {
        TextView checkIn = main.findViewById(R.id.tv_today_checkin);
        checkIn.performClick();
        // A check-in turns the label to 已签到 and disables it.
        waitFor(() -> "已签到".equals(checkIn.getText().toString()));
        assertFalse(checkIn.isEnabled());
        assertTrue(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message))
                .getText().toString().contains("获得5财富值"));
        // The reward of 5 is added to the seeded 100, giving 105 in the stored user info.
        assertEquals("105", SpManager.getUserInfo().getWealth());
        // The header shows the same total, and this month's gain becomes 5.
        waitFor(() -> "105".equals(text(R.id.tv_current_wealth)) && "5".equals(text(R.id.tv_month_gain)));

        // Signed in again (another start of the app), the server still says today is done.
        TestSupport.signIn();
        main = MineFragmentTest.openMineTab();
        waitFor(() -> main.findViewById(R.id.tv_today_checkin) != null);
        TextView again = main.findViewById(R.id.tv_today_checkin);
        assertFalse(again.isEnabled());
        // The tap still reaches the server, which refuses a second check-in today; the app shows
        // its network toast.
        again.performClick();
        waitFor(() -> "您的网络好像有点问题".equals(ShadowToast.getTextOfLatestToast()));
        // The refused call must leave the balance at 105.
        assertEquals("105", UserInfoManager.getInstance().getUserInfo().getWealth());
    }

    @Test
    public void ledgerPagesToItsEnd() throws Exception {
        RecyclerView rv = main.findViewById(R.id.fl_my_wealth).findViewById(R.id.rv);
        // The ledger list of the wealth section, whose data holds the loaded entries.
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The first page holds 20 entries and shows no footer yet.
        assertEquals(20, adapter.getData().size());
        assertEquals(0, adapter.getFooterLayoutCount());

        // Scrolling to the last item asks for the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // The second page adds 2 entries (20 + 2 = 22); the last one, at index 21, is 完善资料.
        waitFor(() -> adapter.getData().size() == 22);
        assertEquals("完善资料", ((GetWealthResponse.Data.ListItem)
                adapter.getData().get(21)).Name);
        // The footer appears only once the shorter last page has ended the list.
        assertEquals(1, adapter.getFooterLayoutCount());
    }

    /**
     * The help icon of the profile screen opens this route.
     */
    @Test
    public void descriptionPageExplainsWealth() {
        // The route's intent is recorded on the main activity's shadow, and the page is built from
        // it.
        RouteUtils.startActivity("/my_wealth/description");
        MyWealthDescriptionActivity page = Robolectric.buildActivity(MyWealthDescriptionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("财富值说明", page.getJyDefaultToolbar().getTitleText().getText().toString());
    }
}
