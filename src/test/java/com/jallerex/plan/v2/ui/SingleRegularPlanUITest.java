/*
 * Runs the regular-plan list screen end to end against a PlanServer that setUp starts and logs one
 * user into before every test, and that tearDown stops after it. Each plan test creates a monthly
 * plan through the server API, opens the fund or portfolio holding, taps its plan row and reads
 * the list. openPlans must run before shown: the first checks the started Intent and builds the
 * screen, and the second waits for rows before reading them. The posted list collects String
 * events only while this instance is registered on the default EventBus, which only
 * expiredSessionPostsReloading does.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.State;

/** A holding's regular plans (SingleRegularPlanUI), opened from the fund's or the portfolio's holding page. */
@RunWith(RobolectricTestRunner.class)
public class SingleRegularPlanUITest {

    /**
     * The Robolectric application; shadowOf(app) on it yields every Intent the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read by the expired-session wait condition; onEvent fills it only while this instance is
     * registered.
     */
    private final List<String> posted = new ArrayList<>();
    private PlanServer server;
    private State.User user;

    @Before
    public void setUp() {
        // The server comes first because logIn needs it to create the session for this phone
        // number.
        server = AppTestSupport.startServer(app);
        user = AppTestSupport.logIn(app, server, "13900000000");
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered this instance.
        EventBus.getDefault().unregister(this);
        // Stopping here means each test's setUp gets its own server state.
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        // Receives every String posted on the default bus while registered, such as "reloading".
        posted.add(event);
    }

    @Test
    public void fundPlansFromTheFundHolding() throws Exception {
        // The fund endpoint takes the code under "fundCode"; the portfolio test sends "poCode"
        // instead.
        makePlan("/pl/trade/plan/create", "fundCode", "110022", "500");
        SelfFundMessageUI holding = TradeTestSupport.openHolding(app, user, "110022", "长盈成长混合", "1000.00");
        TextView plan = holding.findViewById(R.id.frg_self_fund_msg_tv_plan);
        // The holding page formats the 500 amount with two decimals, while the plan list later
        // shows "500.0元".
        assertEquals("每月15号定投500.00元", plan.getText().toString());

        String shown = shown(openPlans(holding, R.id.frg_self_fund_msg_plan));
        // The message argument is the full screen text, so a failure prints what was actually
        // shown.
        assertTrue(shown, shown.contains("定投管理") && shown.contains("长盈成长混合(110022)") && shown.contains("500.0元")
                && shown.contains("活跃") && shown.contains("每月15日"));
    }

    @Test
    public void portfolioPlansFromThePortfolioHolding() throws Exception {
        // The portfolio plan is for 1000, so the holding summary expected below reads 1000.00.
        makePlan("/v2/trade/po/plan/create", "poCode", "P002", "1000");
        SingePoMessageUI holding = TradeTestSupport.openPortfolio(app, user, false);
        // Unlike the fund holding, the portfolio page is only tapped once its plan summary text
        // has appeared.
        AppTestSupport.waitUntil(() -> TestViews.texts(holding.getWindow().getDecorView()).contains("每月15号定投1000.00元"));

        SingleRegularPlanUI plans = openPlans(holding, R.id.frg_self_fund_msg_plan);
        String shown = shown(plans);
        assertTrue(shown, shown.contains("平衡增长组合(P002)") && shown.contains("1000.0元") && shown.contains("活跃"));
        // The list shows the portfolio's plans, with no row carrying the fund name.
        assertTrue(shown, !shown.contains("长盈成长混合"));
        // Another plan on the portfolio: its regular buy, with the holding's portfolio.
        AppTestSupport.click(plans.findViewById(R.id.frg_single_regular_add_plan));
        // getNextStartedActivity removes the Intent from the queue, so each one is read only once.
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyGroupUI.class.getName(), buy.getComponent().getClassName());
        assertEquals(3, buy.getIntExtra("switchBuy", 0));
        // myGroupBean travels as a JSON string, so the portfolio code is matched as a quoted
        // key-value pair.
        assertTrue(buy.getStringExtra("myGroupBean").contains("\"poCode\":\"P002\""));
    }

    @Test
    public void expiredSessionPostsReloading() {
        EventBus.getDefault().register(this);
        // With this token cached, the screen's request fails and the screen posts "reloading"
        // instead of listing plans.
        CacheUtils.putString(app, "token", "expired");
        // Only fundCode is set, because the screen is launched directly rather than from a
        // holding.
        SelfFundMsgBean fund = new SelfFundMsgBean();
        fund.fundCode = "110022";
        Robolectric.buildActivity(SingleRegularPlanUI.class,
                new Intent(app, SingleRegularPlanUI.class).putExtra("selfFundMsgBean", fund)).setup();
        AppTestSupport.waitUntil(() -> posted.contains("reloading"));
    }

    /** A monthly plan on the 15th paid with the holder's card, made through the stand-in as the plan screens do. */
    private void makePlan(String path, String codeName, String code, String amount) throws Exception {
        // The call's JSON reply must carry code 200; the plan is paid with the user's first card.
        assertEquals(200, PlanWalletTestSupport.call(app, server, path, codeName, code, "tradeAmount", amount, "password", "123456",
                "paymentMethodId", user.cards.get(0).paymentMethodId, "intervalTimeUnit", "2", "sendDay", "15").getInt("code"));
    }

    /** Taps the holding's plan row and opens the plan list it starts. */
    private SingleRegularPlanUI openPlans(Activity holding, int row) {
        AppTestSupport.click(holding.findViewById(row));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails fast if the row started any screen other than the plan list.
        assertEquals(SingleRegularPlanUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SingleRegularPlanUI.class, next).setup().get();
    }

    /** What the plan list shows once it has loaded: the screen and its first plan. */
    private static String shown(SingleRegularPlanUI plans) {
        AppTestSupport.waitUntil(() -> {
            ListView list = plans.findViewById(R.id.frg_type_listview);
            // Each part is null-checked because the list, and later its adapter, may not exist yet
            // when polled.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = plans.findViewById(R.id.frg_type_listview);
        // Row 0 is built fresh with getView instead of being read from the list's children, so its
        // text is available whether or not the list has laid out.
        return TestViews.texts(plans.getWindow().getDecorView()) + TestViews.texts(list.getAdapter().getView(0, null, list));
    }
}
