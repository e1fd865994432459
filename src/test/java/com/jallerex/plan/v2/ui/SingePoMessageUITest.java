/*
 * Exercises SingePoMessageUI, the page for a portfolio a signed-in user holds, opened the way the
 * smart-account screen ZhiNengAccountUI opens it. setUp starts a server, signs a phone number in
 * through the test support and saves a UserBean for the same account with isPassword set to 1.
 * Each test waits for the account total, taps row 1 to open the portfolio, and waits for its
 * return figure before acting. The helper open asserts on and builds whichever activity was
 * started next. The tests follow the trade-record, rebalance and regular-buy buttons, the state
 * with nothing to rebalance, and a refresh whose request cannot reach the server.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import planserver.PlanServer;

/** A portfolio held, opened from the smart account, with its returns and the way to its trades. */
@RunWith(RobolectricTestRunner.class)
public class SingePoMessageUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(app);
        // Signs the number in through the test support. The bean saved next must name the same
        // account.
        AppTestSupport.logIn(app, server, "13900000000");
        UserBean bean = new UserBean();
        bean.account = "13900000000";
        bean.isPassword = 1;
        ToolsUtils.saveUserBean(bean);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void portfolioHeldShowsItsReturnsAndLeadsToItsTrades() {
        Activity smart = Robolectric.buildActivity(ZhiNengAccountUI.class).setup().get();
        // The account total appears once the holdings have loaded, so the list rows exist before
        // the click.
        AppTestSupport.waitUntil(() -> TestViews.texts(smart.getWindow().getDecorView()).contains("4800.53"));
        ListView rows = TestViews.find(smart.getWindow().getDecorView(), ListView.class);
        // Position 1 of the account list is the held P002 row, as the poCode checked below
        // confirms. A null view is enough because the click is handled by position.
        rows.performItemClick(null, 1, 1);
        Activity po = open(SingePoMessageUI.class);
        // 4000 shares of P002: 9.65 yesterday (0.20%), 300.53 over the 4500 paid.
        AppTestSupport.waitUntil(() -> TestViews.texts(po.getWindow().getDecorView()).contains("300.53"));
        String shown = TestViews.texts(po.getWindow().getDecorView());
        assertTrue(shown, shown.contains("平衡增长组合") && shown.contains("9.65") && shown.contains("0.20%"));

        // The trade-record button starts SingleFundTradeUI with the whole SelfFundMsgBean as a
        // Serializable extra. The portfolio code is read back from that bean.
        AppTestSupport.click(po.findViewById(R.id.frg_self_fund_msg_trade_record));
        Intent trades = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleFundTradeUI.class.getName(), trades.getComponent().getClassName());
        assertEquals("P002", ((SelfFundMsgBean) trades.getSerializableExtra("selfFundMsgBean")).poCode);
        // The holding's trades: the seeded buy of the portfolio.
        Activity list = Robolectric.buildActivity(SingleFundTradeUI.class, trades).setup().get();
        // Building the trade list from that same intent, and waiting for the cost of the seeded
        // buy, ties the list to the holding's poCode.
        AppTestSupport.waitUntil(() -> TestViews.texts(list.getWindow().getDecorView()).contains("4500.00"));

        // A rebalance notice is pending for the seeded weights: 调仓 opens it; 定投 opens the plan form.
        AppTestSupport.click(po.findViewById(R.id.frg_self_fund_msg_btn_tiaocang));
        assertEquals(AdjustionNotifitionUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.click(po.findViewById(R.id.frg_self_po_msg_btn_reglar_buy));
        // The plan form is BuyGroupUI. Its title is trimmed because the text dump ends each view's
        // text with a newline.
        assertEquals("定投组合", TestViews.texts(open(BuyGroupUI.class).findViewById(R.id.common_title)).trim());
    }

    @Test
    public void aPortfolioWithNothingToRebalanceSaysSoWhenAdjustIsTapped() {
        // The portfolio held is already at its latest weights.
        server.state().userByPhone("13900000000").poWeights.remove("P002");
        Activity smart = Robolectric.buildActivity(ZhiNengAccountUI.class).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(smart.getWindow().getDecorView()).contains("4800.53"));
        TestViews.find(smart.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Activity po = open(SingePoMessageUI.class);
        AppTestSupport.waitUntil(() -> TestViews.texts(po.getWindow().getDecorView()).contains("300.53"));

        // The grey 调仓 still answers a tap, with the reason.
        AppTestSupport.tap(po.findViewById(R.id.frg_self_fund_msg_btn_tiaocang));
        Dialog warning = ShadowDialog.getLatestDialog();
        // If no dialog appeared, the text is empty and the assertion message reports that, rather
        // than the test stopping on a null dialog.
        String shown = warning == null ? "" : TestViews.texts(warning.getWindow().getDecorView());
        assertTrue("the latest dialog shows [" + shown + "]", shown.contains("暂无调仓") && shown.contains("已是最新的配置比例"));
    }

    @Test
    public void aPullThatCannotReachTheServerStopsTheSpinner() {
        Activity smart = Robolectric.buildActivity(ZhiNengAccountUI.class).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(smart.getWindow().getDecorView()).contains("4800.53"));
        TestViews.find(smart.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Activity po = open(SingePoMessageUI.class);
        AppTestSupport.waitUntil(() -> TestViews.texts(po.getWindow().getDecorView()).contains("300.53"));

        // The server is out of reach when the user pulls the page down: the spinner stops.
        server.stop();
        SwipyRefreshLayout swipe = po.findViewById(R.id.swipe_container);
        // The refresh listener is the fragment in act_po_msg_container. The test takes it from the
        // fragment manager and calls onRefresh directly instead of simulating a drag.
        SwipyRefreshLayout.OnRefreshListener page = (SwipyRefreshLayout.OnRefreshListener)
                ((SingePoMessageUI) po).getSupportFragmentManager().findFragmentById(R.id.act_po_msg_container);
        // Calling onRefresh directly does not start the spinner, so it is switched on here. The
        // test passes only if the failed request turns it off again.
        swipe.setRefreshing(true);
        page.onRefresh(SwipyRefreshLayoutDirection.TOP);
        AppTestSupport.waitUntil(() -> !swipe.isRefreshing());
    }

    /**
     * Asserts that the next started activity is the given screen, then builds it from that intent.
     * Each call consumes one entry from the started-activity queue, so calls must follow the order
     * in which the app starts screens.
     */
    private Activity open(Class<? extends Activity> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
