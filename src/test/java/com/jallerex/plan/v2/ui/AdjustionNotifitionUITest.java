/*
 * Drives AdjustionNotifitionUI, the screen that rebalances a held portfolio, against a local
 * server whose state the tests read directly. The first test buys into the portfolio, opens the
 * screen and pays with the pay password. It then checks the adjust order and what the holding page
 * shows. The second test recreates the activity and checks that the notice is not doubled. The
 * third sends an expired token and waits for the EventBus string the app posts. start builds and
 * sets up the screen from a TiaoCangBean and a JSON string; open returns just the activity.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;


import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.bean.TiaoCangBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import planserver.PlanServer;
import planserver.State;

/** Rebalance a held portfolio (AdjustionNotifitionUI as the portfolio holding page opens it). */
@RunWith(RobolectricTestRunner.class)
public class AdjustionNotifitionUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);
    /**
     * Collects strings posted on the default EventBus while this test is registered; only the
     * third test registers.
     */
    private final List<String> posted = new ArrayList<>();

    @After
    public void stopServer() {
        server.stop();
        // The default EventBus outlives the test, so the instance is unregistered to stop it from
        // receiving later events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String message) {
        posted.add(message);
    }

    private AdjustionNotifitionUI open(State.User user) {
        return start(user).get();
    }

    private ActivityController<AdjustionNotifitionUI> start(State.User user) {
        TiaoCangBean bean = new TiaoCangBean();
        bean.poCode = "P002";
        bean.poName = "平衡增长组合";
        // Uses the user's first card, so the user must hold at least one.
        bean.paymentMethodId = user.cards.get(0).paymentMethodId;
        bean.canAdjust = "1";
        // Two extras: the bean under fundBean, and the portfolio as a JSON string under
        // myGroupBean.
        return Robolectric.buildActivity(AdjustionNotifitionUI.class, new Intent(app, AdjustionNotifitionUI.class)
                .putExtra("fundBean", bean).putExtra("myGroupBean", "{\"poCode\":\"P002\",\"poName\":\"平衡增长组合\",\"amacRisk5Level\":3}"))
                .setup();
    }

    @Test
    public void rebalancesToTheNewWeights() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // Clearing the orders makes orderRecordOpened below find the adjust order rather than an
        // older one.
        user.orders.clear(); // only this test's orders
        TradeTestSupport.buyFromWallet(app, server, user, "/v2/trade/po/buy", "P002", "1000"); // its shares are not rebalanced
        TradeTestSupport.cacheProfile(app, server);
        AdjustionNotifitionUI ui = open(user);
        // The notice dialog opens with the screen and must be dismissed before the test waits for
        // the page.
        TradeTestSupport.dismissNotice("调仓须知");
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("长盈成长混合"));
        String page = TestViews.texts(ui.getWindow().getDecorView());
        // These are the rebalance's target weights, shown as percentages.
        assertTrue(page, page.contains("安心纯债A") && page.contains("50.00%") && page.contains("40.00%"));

        AppTestSupport.click(ui.findViewById(R.id.act_adjustion_btn));
        // The fee works out as 4800.53 × 10% = 480.053 moved, then 480.053 × 0.5% = 2.40, shown as
        // 2.4.
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("调仓\n预估手续费:2.4\n")); // 0.5% of the 10% of 4800.53 held that moves
        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("adjust", order.type);
        // Fund 000286 gets the new weight 0.4, matching the 40.00% shown before paying.
        assertEquals(0.4, order.toWeights.get("000286"), 1e-9);
        assertEquals(4000, order.share, 0.001);
        // Placing the order leaves the user's portfolio weights untouched; the holding page shows
        // the rebalance as in progress.
        assertFalse(user.poWeights.containsKey("P002"));
        // The holding page shows the 1000 bought above as still on its way, next to the rebalance
        // in progress.
        String held = TestViews.texts(TradeTestSupport.openPortfolio(app, user, false).getWindow().getDecorView());
        assertTrue(held, held.contains("1000.00元在路上") && held.contains("调仓中"));
    }

    @Test
    public void aRotatedScreenShowsTheRebalanceOnlyOnce() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TradeTestSupport.cacheProfile(app, server);
        ActivityController<AdjustionNotifitionUI> controller = start(user);
        TradeTestSupport.dismissNotice("调仓须知");
        AppTestSupport.waitUntil(() -> TestViews.texts(controller.get().getWindow().getDecorView()).contains("长盈成长混合"));

        // recreate runs the activity through a configuration change; the waits and checks after it
        // use the new instance.
        controller.recreate();
        AdjustionNotifitionUI ui = controller.get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("长盈成长混合"));
        // The notify container must hold exactly one child after recreation, so its contents are
        // not built twice.
        assertEquals(1, ((ViewGroup) ui.findViewById(R.id.act_adjustion_notify_contianer)).getChildCount());
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("安心纯债A") && page.contains("50.00%") && page.contains("40.00%"));
    }

    @Test
    public void anExpiredSessionAsksForALogin() {
        AppTestSupport.logIn(app, server, "13900000000");
        // Overwrites the cached token, so the screen's request fails as from an expired session.
        CacheUtils.putString(app, "token", "expired");
        // Registered before the screen opens, so the event posted when the request fails is
        // collected.
        EventBus.getDefault().register(this);
        open(server.state().userByPhone("13900000000"));
        // The test ends once the app has posted reloading.
        AppTestSupport.waitUntil(() -> posted.contains("reloading"));
    }
}
