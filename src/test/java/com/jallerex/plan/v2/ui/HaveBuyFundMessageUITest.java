package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import planserver.PlanServer;
import planserver.State;

/**
 * Top up a held fund on the old held-fund page (HaveBuyFundMessageUI, AppendBuyFragment,
 * AppendSingleBuyFragment); the value history of the fund there (ValueOfFundFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class HaveBuyFundMessageUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void topsUpAHeldFundFromTheWallet() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        MyHoldPoAndFundBean bean = heldFund(user);
        bean.share = 1000;
        HaveBuyFundMessageUI ui = Robolectric.buildActivity(HaveBuyFundMessageUI.class,
                new Intent(app, HaveBuyFundMessageUI.class).putExtra("fundBean", bean)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("¥"));
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("长盈成长混合") && page.contains("1700.00"));
        // The chart grows 1 by the daily returns: a 2.76% gain stays near 1.
        for (PointValue p : TestViews.find(ui.getWindow().getDecorView(), LineChartView.class).getLineChartData().getLines().get(0).getValues()) {
            assertEquals(1, p.getY(), 0.05);
        }

        AppTestSupport.click(ui.findViewById(R.id.frg_have_buy_fund_btn_input));
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.frg_first_buy_et_single_buy) != null
                && TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        EditText amount = ui.findViewById(R.id.frg_first_buy_et_single_buy);
        amount.setText("5");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));

        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.frg_market_buy_btn_buy) != null);
        AppTestSupport.click(ui.findViewById(R.id.frg_market_buy_btn_buy));
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("长盈成长混合\n200"));
        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals(200, order.amount, 0.001);
        assertEquals(2800, user.wallet.shares, 0.001);
    }

    @Test
    public void aTopUpThatCannotReachTheServerClosesItsWaitingDialog() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        MyHoldPoAndFundBean bean = heldFund(user);
        HaveBuyFundMessageUI ui = Robolectric.buildActivity(HaveBuyFundMessageUI.class,
                new Intent(app, HaveBuyFundMessageUI.class).putExtra("fundBean", bean)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("¥"));

        // The server is out of reach when the user taps top up: the wait ends with a message.
        server.stop();
        AppTestSupport.click(ui.findViewById(R.id.frg_have_buy_fund_btn_input));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog);
        AppTestSupport.waitUntil(() -> !waiting.isShowing());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The held value per nav day: the shares then (today's buy and redeem are not in it) at that
     * day's nav, less the money paid in; a full redeem offers the shares held.
     */
    @Test
    public void listsTheHeldFundsValueByDay() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TradeTestSupport.cacheProfile(app, server);
        TradeTestSupport.buyFromWallet(app, server, user, "/pl/trade/buy_fund", "110022", "200");
        TradeTestSupport.redeemToWallet(app, server, "110022", "100"); // 100 of the 1000 held, and 170 of their cost
        MyHoldPoAndFundBean bean = heldFund(user);
        bean.paymentMethodId = user.cards.get(0).paymentMethodId;
        HaveBuyFundMessageUI ui = Robolectric.buildActivity(HaveBuyFundMessageUI.class,
                new Intent(app, HaveBuyFundMessageUI.class).putExtra("fundBean", bean)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("¥"));
        assertEquals(900, ui.getShare(), 0.001); // what 全部赎回 sends: the 200's shares are not held yet

        AppTestSupport.click(ui.findViewById(R.id.frg_have_buy_fund_money));
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.value_of_fund_lv) != null
                && ((ListView) ui.findViewById(R.id.value_of_fund_lv)).getAdapter() != null
                && ((ListView) ui.findViewById(R.id.value_of_fund_lv)).getAdapter().getCount() > 0);
        ListView days = ui.findViewById(R.id.value_of_fund_lv);
        assertEquals(6, days.getAdapter().getCount());
        String newest = TestViews.texts(days.getAdapter().getView(0, null, days));
        String oldest = TestViews.texts(days.getAdapter().getView(5, null, days));
        // 1000 shares on every day, 1700 paid in (the redeem gives back the cost it took).
        assertEquals("1,862.00\n2024-06-14\n162.00\n0.81%", newest.trim());
        assertEquals("1,825.00\n2024-06-09\n125.00\n0.72%", oldest.trim());
    }

    @Test
    public void aFullRedeemAnsweredAfterTheUserLeftIsPlacedAndOpensNothing() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        ActivityController<HaveBuyFundMessageUI> controller = openRedeem(user);
        HaveBuyFundMessageUI ui = controller.get();

        // 全部赎回 to the wallet, then the user closes the page before the server answers.
        AppTestSupport.click(ui.findViewById(R.id.frg_all_redeem_fund_btn_commit));
        assertEquals(1000, redeemToTheWalletAndLeave(controller, user), 0.001);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPartRedeemAnsweredAfterTheUserLeftIsPlacedAndOpensNothing() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        ActivityController<HaveBuyFundMessageUI> controller = openRedeem(user);
        HaveBuyFundMessageUI ui = controller.get();

        // 部分赎回 of half the shares to the wallet, then the user closes the page before the
        // server answers.
        AppTestSupport.click(ui.findViewById(R.id.tab_part_redeem));
        SeekBar bar = ui.findViewById(R.id.frg_part_redeem_fund_seekbar);
        bar.setProgress(bar.getMax() / 2);
        AppTestSupport.click(ui.findViewById(R.id.frg_part_redeem_fund_btn_commit));
        assertEquals(500, redeemToTheWalletAndLeave(controller, user), 0.001);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Picks the wallet and enters the pay password, then closes the page before the server
     * answers; the shares of the redeem order that was placed.
     */
    private double redeemToTheWalletAndLeave(ActivityController<HaveBuyFundMessageUI> controller, State.User user) {
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ToolsUtils.getWalletName());
        CountDownLatch answer = AppTestSupport.holdAnswers(server, "/v2/trade/fund/redeem_fund");
        TradeTestSupport.enterPayPassword(controller.get(), "123456");
        controller.pause().stop().destroy();
        answer.countDown();
        AppTestSupport.waitForAllAnswers();
        State.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals("redeem", order.type);
        return order.share;
    }

    /** The redeem page of the user's 110022, with no orders of earlier tests. */
    private ActivityController<HaveBuyFundMessageUI> openRedeem(State.User user) throws Exception {
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        ActivityController<HaveBuyFundMessageUI> controller = Robolectric.buildActivity(HaveBuyFundMessageUI.class,
                new Intent(app, HaveBuyFundMessageUI.class).putExtra("fundBean", heldFund(user))).setup();
        HaveBuyFundMessageUI ui = controller.get();
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("¥"));
        AppTestSupport.click(ui.findViewById(R.id.frg_have_buy_fund_btn_redeem));
        return controller;
    }

    /** The user's holding of 长盈成长混合(110022), as the account list hands it to the page. */
    private static MyHoldPoAndFundBean heldFund(State.User user) {
        MyHoldPoAndFundBean bean = new MyHoldPoAndFundBean();
        bean.fundCode = "110022";
        bean.fundName = "长盈成长混合";
        bean.shareId = user.uid + "-110022";
        return bean;
    }
}
