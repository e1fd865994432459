/*
 * Runs SingleFundRedeemUI for a user holding 1000 shares of fund 110022, opened from that
 * holding's page through its redeem button. The server is started when the test object is built;
 * JUnit builds a new object for each test method, and the server is stopped after each. Each test
 * signs in, caches the profile, opens the holding, dismisses the redeem notice and types a share
 * count. The paying path picks a destination in a dialog, enters the pay password, and checks the
 * server's order, holding and wallet. The wrong-password path checks that nothing changed.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;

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

/** Redeem shares of a held fund from its holding page. */
@RunWith(RobolectricTestRunner.class)
public class SingleFundRedeemUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A field initializer, so every test method gets its own server, since JUnit creates a fresh
     * instance per method.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** The holding page of 110022 as SelfLicaiAccountFragment opens it, then its redeem button. */
    private SingleFundRedeemUI openRedeem(State.User user) {
        // Opens the holding page with the fund's code, name and the 1000.00 shares the page is
        // expected to show.
        SelfFundMessageUI holding = TradeTestSupport.openHolding(app, user, "110022", "长盈成长混合", "1000.00");
        AppTestSupport.click(holding.findViewById(R.id.frg_self_fund_msg_btn_redeem));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleFundRedeemUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SingleFundRedeemUI.class, next).setup().get();
    }

    @Test
    public void redeemsPartOfAHeldFundToTheWallet() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        SingleFundRedeemUI redeem = openRedeem(user);
        // The redeem notice (/v2/message/get_msg_notice, nType 2).
        TradeTestSupport.dismissNotice("赎回须知");
        String arrives = TestViews.texts(redeem.findViewById(R.id.act_redeem_tv_time));
        // The arrival text must be a year-month-day date followed by " 24:00", plus the newline
        // the text dump adds.
        assertTrue(arrives, arrives.matches("\\d{4}-\\d{2}-\\d{2} 24:00\n"));
        // The rate the redeem charges: 3.72 on 400 shares at 1.862 below.
        assertEquals("0.5%", ((TextView) redeem.findViewById(R.id.act_redeem_tv_fee)).getText().toString());

        ((EditText) redeem.findViewById(R.id.act_et_redeem_num)).setText("400");
        AppTestSupport.click(redeem.findViewById(R.id.act_btn_commit));
        // Committing opens a dialog of destinations. Clicking the wallet option by its text
        // chooses where the money goes.
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赎回到盈米宝");
        // enterPayPassword returns the pay screen's text, which echoes the redemption as a share
        // count.
        String payScreen = TradeTestSupport.enterPayPassword(redeem, "123456");
        assertTrue(payScreen, payScreen.contains("赎回\n400份"));

        // The orders were cleared at the start, so the order read back here is this test's
        // redemption.
        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("redeem", order.type);
        assertEquals(400, order.share, 0.001);
        // 400 shares × 1.862 = 744.80; 0.5% of that is 3.724, which is held as 3.72.
        assertEquals(3.72, order.fee, 0.001);
        // 1000 − 400 = 600 shares remain.
        assertEquals(600, user.holdings.get(0).shares, 0.001);
        // The wallet starts at 3000 shares in the seeded state and grows by the order's amount.
        assertEquals(3000 + order.amount, user.wallet.shares, 0.001);
        // A successful payment finishes the redeem screen.
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void aShareAmountJustBelowTheHoldingStaysAsTyped() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TradeTestSupport.cacheProfile(app, server);
        SingleFundRedeemUI redeem = openRedeem(user);
        TradeTestSupport.dismissNotice("赎回须知");
        // 999.9 of 1000 shares moves the bar to its end; the box keeps what was typed.
        EditText shares = redeem.findViewById(R.id.act_et_redeem_num);
        shares.setText("999.9");
        // Read right after setText, to check that moving the bar to its end did not overwrite the
        // typed value.
        assertEquals("999.9", shares.getText().toString());
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndKeepsTheShares() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        SingleFundRedeemUI redeem = openRedeem(user);
        TradeTestSupport.dismissNotice("赎回须知");
        ((EditText) redeem.findViewById(R.id.act_et_redeem_num)).setText("400");
        AppTestSupport.click(redeem.findViewById(R.id.act_btn_commit));
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赎回到银行卡");
        TradeTestSupport.enterPayPassword(redeem, "654321");
        // The server's wrong-password reply shows as a toast after the request returns, so the
        // test polls for it.
        AppTestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The holding is unchanged, and no redeem order was recorded.
        assertEquals(1000, user.holdings.get(0).shares, 0.001);
        assertTrue(user.orders.isEmpty());
    }
}
