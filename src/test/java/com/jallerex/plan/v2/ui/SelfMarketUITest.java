/*
 * Drives the self-select market screen under Robolectric against a local PlanServer that is
 * started before each test and stopped after it. Each test reaches SelfMarketUI the way a user
 * would: it taps the entry on MainActivity and builds the market from the captured intent. It then
 * polls the view tree until server data appears, and only then asserts on text, list rows and the
 * next started activity. Only the expired-session test registers this object on the default
 * EventBus. Its String events collect in a list, and tearDown unregisters the object so no later
 * test receives events.
 */
package com.jallerex.plan.v2.ui;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import planserver.PlanServer;

/** The self-select market: portfolios, funds by category, broker funds. */
@RunWith(RobolectricTestRunner.class)
public class SelfMarketUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;
    /**
     * Holds the String events received while this object is registered. Only the broker-session
     * test registers, so the list stays empty in the other tests.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets its own server here and stops it in tearDown.
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // Only one test registers, so the other tests skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the default bus while this object is registered. The broker
     * test waits for "reloading" among them.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Opens MainActivity and taps its left self-select entry. It checks that the captured intent
     * names SelfMarketUI, then builds that activity from the same intent, so the market gets
     * whatever extras MainActivity put there.
     */
    private SelfMarketUI openMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.frg_licai_self_left_ll));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfMarketUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SelfMarketUI.class, next).setup().get();
    }

    @Test
    public void portfoliosListAndARowOpensItsPage() {
        SelfMarketUI market = openMarket();
        // The list fills from the server after setup, so the test polls the whole window's text
        // until the first portfolio name shows.
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("稳健理财组合"));
        String shown = TestViews.texts(market.getWindow().getDecorView());
        assertTrue(shown, shown.contains("5.38%") && shown.contains("0.00%\n") && shown.contains("1000元起投")
                && shown.contains("低风险"));
        ListView list = market.findViewById(R.id.frg_equity_fund_listview);
        // The count is written as 1 + 4: one extra row ahead of four portfolio rows. So portfolio
        // rows start at position 1, and the money portfolio is at position 4.
        assertEquals(1 + 4, list.getAdapter().getCount());
        // The money portfolio shows its seven-day yield.
        String cash = TestViews.texts(list.getAdapter().getView(4, null, list));
        assertTrue(cash, cash.contains("现金增利组合") && cash.contains("近七日年化") && cash.contains("3.02%"));
        // Clicking position 1 starts the detail page and passes the first portfolio's code as the
        // "poCode" extra.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfPoDetailUI.class.getName(), next.getComponent().getClassName());
        assertEquals("P001", next.getStringExtra("poCode"));

        // The broker tab asks a signed-out user to log in.
        click(market.findViewById(R.id.item_self_borker_btn));
        // With no saved user, the broker tab starts LoginUI instead of loading a broker list.
        assertEquals(LoginUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFundFilterReloadsTheCategoriesForThePeriodPicked() {
        SelfMarketUI market = openMarket();
        // Switches to the fund tab. Its category headers carry the one-year return label until
        // another period is picked.
        click(market.findViewById(R.id.item_self_fund_btn));
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("近1年收益"));
        click(market.findViewById(R.id.frg_fund_market_ll_select));
        // The filter is shown in a PopupWindow, outside the activity's view tree, so its views are
        // found through Robolectric's latest popup.
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        click(filter.findViewById(R.id.frg_fund_filter_time_3year));
        click(filter.findViewById(R.id.frg_fund_filter_commit));
        // Committing reloads the categories. The header label changing to the three-year text
        // shows that the reload used the period picked.
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("近3年收益"));
    }

    @Test
    public void theBrokerListWithAnExpiredSessionPostsReloading() {
        // Saves a signed-in user together with an "expired" token. The app then goes past the
        // login check, but the session it sends is the one under test.
        UserBean user = new UserBean();
        user.account = "13900000000";
        ToolsUtils.saveUserBean(user);
        CacheUtils.putString(app, "token", "expired");
        SelfMarketUI market = openMarket();
        // Registers only after the market is open, so the events collected are those that follow
        // the broker tap.
        EventBus.getDefault().register(this);
        click(market.findViewById(R.id.item_self_borker_btn));
        // With this session, the broker tap ends in a "reloading" event instead of starting
        // LoginUI as in the signed-out test.
        waitUntil(() -> events.contains("reloading"));
    }
}
