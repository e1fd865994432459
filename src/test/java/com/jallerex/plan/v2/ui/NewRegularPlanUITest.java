/*
 * Exercises the regular investment plan list and a single plan's page against a local plan server.
 * Plans are created first through direct server calls in the plan helper. The list activity is
 * then built, and each pager tab is read as joined row text, with tab 0 holding active plans and
 * tab 1 paused ones. The plan-page test taps a row, builds the started detail activity, drives the
 * pause dialog and pay password, and checks the server's plan status. A third test listens on the
 * default EventBus for string events to see that an expired token leads to a reloading post.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.utils.CacheUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The plan list and, from a row, a plan's page with pause. */
@RunWith(RobolectricTestRunner.class)
public class NewRegularPlanUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);
    /**
     * Filled by onEvent while this instance is registered on the bus; only the expired-session
     * test registers it.
     */
    private final List<String> posted = new ArrayList<>();

    @After
    public void stopServer() {
        // Removes this instance from the default bus so later tests' events are not delivered to
        // it, then stops the server.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    /**
     * Creates one plan through the given endpoint and returns the investPlanId from the reply's
     * data object. Portfolio paths, those containing /po/, send the code as poCode and all others
     * as fundCode. The unit decides how the schedule reads: unit 2 with day 8 shows 每月8日, and unit
     * 1 with day 3 shows 每周3, as the list test checks.
     */
    private String plan(String path, String code, String amount, String unit, String day) throws Exception {
        return PlanWalletTestSupport.call(app, server, path, path.contains("/po/") ? "poCode" : "fundCode", code,
                "tradeAmount", amount, "intervalTimeUnit", unit, "sendDay", day, "password", "123456",
                "paymentMethodId", "PM10000002-1").getJSONObject("data").getString("investPlanId");
    }

    /** The list of the given tab's page, once loaded. */
    private ListView tab(NewRegularPlanUI ui, int index) {
        ViewPager pager = ui.findViewById(R.id.frg_plan_pager);
        pager.setCurrentItem(index);
        // Takes the tab's fragment from the pager's adapter, then waits until the fragment has a
        // view and its list has an adapter, because the rows load after the page is shown.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        AppTestSupport.waitUntil(() -> page.getView() != null
                && ((ListView) page.getView().findViewById(R.id.frg_type_listview)).getAdapter() != null);
        return page.getView().findViewById(R.id.frg_type_listview);
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Stops before the footer views so only plan rows are joined. Each row's texts end with a
        // | separator, so one contains check covers all rows at once.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(TestViews.texts(list.getAdapter().getView(i, null, list))).append("|");
        }
        return out.toString();
    }

    @Test
    public void list_showsEachPlanUnderItsState() throws Exception {
        PlanWalletTestSupport.signIn(app, server);
        plan("/pl/trade/plan/create", "110022", "500", "2", "8");
        plan("/v2/trade/po/plan/create", "P002", "1000", "1", "3");
        plan("/v2/trade/wallet/plan/create", "000001", "200", "2", "15");
        String paused = plan("/pl/trade/plan/create", "161725", "300", "2", "20");
        // Pausing the last plan moves it to the second tab, which is why tab 0 must not mention
        // 161725 and tab 1 must not mention 110022.
        PlanWalletTestSupport.call(app, server, "/pl/trade/plan/pause", "investPlanId", paused, "password", "123456");

        NewRegularPlanUI ui = Robolectric.buildActivity(NewRegularPlanUI.class).setup().get();
        String active = rows(tab(ui, 0));
        assertTrue(active, active.contains("(110022)") && active.contains("500.0元") && active.contains("每月8日"));
        assertTrue(active, active.contains("(P002)") && active.contains("1000.0元") && active.contains("每周3"));
        assertTrue(active, active.contains("(000001)") && active.contains("200.0元") && !active.contains("161725"));
        String pausedRows = rows(tab(ui, 1));
        assertTrue(pausedRows, pausedRows.contains("(161725)") && pausedRows.contains("暂停") && !pausedRows.contains("110022"));
    }

    @Test
    public void planPage_pausesOnlyThatPlan_aWrongPayPasswordIsRefused() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        String first = plan("/pl/trade/plan/create", "110022", "500", "2", "8");
        String second = plan("/pl/trade/plan/create", "000286", "800", "2", "9");
        NewRegularPlanUI list = Robolectric.buildActivity(NewRegularPlanUI.class).setup().get();
        ListView rows = tab(list, 0);
        // The list shows the newest plan first.
        int row = rows(rows).indexOf("(110022)") < rows(rows).indexOf("(000286)") ? 0 : 1;
        // The row is 0 when 110022's text comes before 000286's in the joined list, and 1
        // otherwise, so the click lands on the 500 plan whatever order the list uses.
        rows.performItemClick(null, row, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegulartPlanMsgUI.class.getName(), next.getComponent().getClassName());
        RegulartPlanMsgUI page = Robolectric.buildActivity(RegulartPlanMsgUI.class, next).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(page.getWindow().getDecorView()).contains("500.00元"));
        String texts = TestViews.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("(110022)") && texts.contains("每月8号投:") && texts.contains("正常"));

        // Each pair holds a pay password and the toast it must produce. The wrong password comes
        // first, so the plan can be checked as still A before the right one turns it to P.
        String[][] attempts = {{"654321", "交易密码错误"}, {"123456", "暂停成功"}};
        for (String[] attempt : attempts) {
            // Cleared each round so the wait below only matches a toast shown by this attempt.
            ShadowToast.reset();
            AppTestSupport.click(page.findViewById(R.id.bottom_mid_btn));
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            AppTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            PlanWalletTestSupport.pay(page, attempt[0]);
            AppTestSupport.waitUntil(() -> ShadowToast.showedToast(attempt[1]));
            if (attempt[0].equals("654321")) {
                assertEquals("A", user.plans.get(0).status);
            }
        }
        // Only the clicked plan changes: the first one becomes P, while the second, created after
        // it, stays A.
        assertEquals(first, user.plans.get(0).investPlanId);
        assertEquals("P", user.plans.get(0).status);
        assertEquals(second, user.plans.get(1).investPlanId);
        assertEquals("A", user.plans.get(1).status);
        // The page text must come to contain 恢复 once the page shows the paused plan.
        AppTestSupport.waitUntil(() -> TestViews.texts(page.getWindow().getDecorView()).contains("恢复"));
    }

    @Test
    public void expiredSession_postsReloading() {
        EventBus.getDefault().register(this);
        // The server does not accept the stored token, so the list's first load fails as an
        // expired session, and the string reloading should then be posted on the bus.
        CacheUtils.putString(app, "token", "expired");
        Robolectric.buildActivity(NewRegularPlanUI.class).setup();
        AppTestSupport.waitUntil(() -> posted.contains("reloading"));
    }
}
