/*
 * Robolectric tests for buying on the purchase page FundMarkFundMessage against a local
 * PlanServer. Before each test the user logs in, their orders are cleared and their profile is
 * cached. openPurchase opens the page as the fund page does and waits for the default payment.
 * Each test fills an amount, confirms, waits for the pay password screen started for result and
 * enters a password. It then checks the toasts, the orders the server recorded, and the wallet and
 * holdings in the server's state.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import planserver.PlanServer;
import planserver.State;

/** Buy a fund or a broker product on its purchase page (FundMarkFundMessage with FirstBuyFundFragment). */
@RunWith(RobolectricTestRunner.class)
public class FundMarkFundMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);
    /**
     * The server-side user from the login, kept so the tests read live order lists and balances
     * after each step.
     */
    private State.User user;

    @Before
    public void signIn() throws Exception {
        user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The purchase page as the fund page opens it after the login and identity checks (flags 13, type 1). */
    private FundMarkFundMessage openPurchase() {
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putString("fundName", "长盈成长混合");
        extras.putString("fundCode", "110022");
        // This minimum first purchase of 10 is what the test with 5 runs into, while 500 passes
        // it.
        extras.putDouble("personalLowestAllotAmountFirstTime", 10);
        FundMarkFundMessage ui = Robolectric.buildActivity(FundMarkFundMessage.class,
                new Intent(app, FundMarkFundMessage.class).setFlags(13).putExtras(extras)).setup().get();
        // The buy notice (/v2/message/get_msg_notice, nType 1), then the wallet as the default payment.
        TradeTestSupport.dismissNotice("申购须知");
        // Waiting for 3445 makes sure the notice is gone and the payment method has loaded before
        // a test reads or fills the page.
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        return ui;
    }

    @Test
    public void buysAFundFromTheWallet() {
        FundMarkFundMessage ui = openPurchase();
        String page = TestViews.texts(ui.getWindow().getDecorView());
        // TestViews.texts joins the texts with newlines, so the bank name and its digits appear as
        // separate lines; the page text doubles as the assertion message.
        assertTrue(page, page.contains("长盈成长混合(110022)") && page.contains("工商银行\n3445"));
        ((EditText) ui.findViewById(R.id.frg_first_buy_et_single_buy)).setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("长盈成长混合\n500") && payScreen.contains("0.15%"));

        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("buy", order.type);
        assertEquals(500, order.amount, 0.001);
        // The wallet fee is the plain 0.15% of the amount: 500 × 0.0015 = 0.75.
        assertEquals(0.75, order.fee, 0.001);
        // The wallet drops from 3000 by the amount only: 3000 − 500 = 2500.
        assertEquals(2500, user.wallet.shares, 0.001);
        // The first holding starts at 1000 shares and grows by what this order credited.
        assertEquals(1000 + order.share, user.holdings.get(0).shares, 0.01);
        assertTrue(ui.isFinishing());
    }

    @Test
    public void refusesTooSmallAnAmountAndAWrongPayPassword() {
        FundMarkFundMessage ui = openPurchase();
        EditText amount = ui.findViewById(R.id.frg_first_buy_et_single_buy);
        amount.setText("5");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        // 5 is below the minimum of 10 passed in openPurchase; the toast is read with no wait, so
        // the refusal happens on the page.
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());

        amount.setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        TradeTestSupport.enterPayPassword(ui, "111111");
        // A wrong password is refused by the server, so the test waits for its toast; then no
        // order exists and the wallet still holds 3000.
        AppTestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.orders.isEmpty());
        assertEquals(3000, user.wallet.shares, 0.001);
    }

    @Test
    public void refusesALoneDecimalPointAsTheAmount() {
        FundMarkFundMessage ui = openPurchase();
        ((EditText) ui.findViewById(R.id.frg_first_buy_et_single_buy)).setText(".");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        // A lone "." gets its own message, different from the too-small one, and creates no order.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(user.orders.isEmpty());
    }

    /**
     * A card payment waits for the SMS code texted to the card's phone: a wrong code is refused and
     * the dialog stays, a resent code completes the buy.
     */
    @Test
    public void buysByCardWithTheSmsCode() {
        FundMarkFundMessage ui = openPurchase();
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_tv_change_card));
        TradeTestSupport.pickCard(ui);
        ((EditText) ui.findViewById(R.id.frg_first_buy_et_single_buy)).setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        // The card shows a 1.5% rate where the wallet showed 0.15%.
        assertTrue(payScreen, payScreen.contains("长盈成长混合\n500") && payScreen.contains("1.5%"));

        AlertDialog dialog = TradeTestSupport.smsDialog();
        // The dialog names the card's phone with its middle digits masked.
        assertTrue(TestViews.texts(dialog.getWindow().getDecorView()).contains("验证码已发送至 139****0000"));
        assertTrue(user.orders.isEmpty());
        String sent = server.state().lastSmsCode("13900000000");
        EditText code = TestViews.find(dialog.getWindow().getDecorView(), EditText.class);
        // A code sure to be wrong: 111111 if the server sent 000000, 000000 otherwise.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        AppTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the dialog open with its field emptied, and still records no order.
        assertTrue(dialog.isShowing() && code.getText().length() == 0 && user.orders.isEmpty());

        // After the 60 s countdown the user asks for a new code.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button resend = TestViews.find(dialog.getWindow().getDecorView(), Button.class);
        assertEquals("重新获取", resend.getText().toString());
        AppTestSupport.click(resend);
        AppTestSupport.waitUntil(() -> "重新发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        // After the resend, the server's last code for the phone is the new one.
        code.setText(server.state().lastSmsCode("13900000000"));
        AppTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals(user.cards.get(0).paymentMethodId, order.paymentMethodId);
        // 7.39 equals 500 × 0.015 / 1.015 rounded to cents, not the 7.50 a plain 1.5% would give.
        assertEquals(7.39, order.fee, 0.001);
        // The card paid, so the wallet keeps its 3000.
        assertEquals(3000, user.wallet.shares, 0.001);
        assertEquals(1000 + order.share, user.holdings.get(0).shares, 0.01);
        assertTrue(!dialog.isShowing() && ui.isFinishing());
    }

    /** A broker product, as its H5 page opens the purchase page (isBroker): the contracts, the amount, the pay password. */
    @Test
    public void buysABrokerProduct() {
        // The broker path passes only the code, the name and the isBroker string, with no type,
        // flags or minimum extras.
        FundMarkFundMessage ui = Robolectric.buildActivity(FundMarkFundMessage.class, new Intent(app, FundMarkFundMessage.class)
                .putExtra("fundCode", "SF0001").putExtra("fundName", "华信鑫享90天收益凭证").putExtra("isBroker", "isBroker")).setup().get();
        TradeTestSupport.dismissNotice("申购须知");
        // Both the contracts and the payment digits must have appeared before the page is read.
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("《电子签名约定书》")
                && TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("华信鑫享90天收益凭证(SF0001)") && page.contains("《产品说明书》"));
        EditText amount = ui.findViewById(R.id.frg_first_buy_et_single_buy);
        // The hint shows the broker product's minimum of 1000.00, which is why 500 is refused
        // below and 2000 goes through.
        assertEquals("1000.00元", amount.getHint().toString());
        AppTestSupport.click(ui.findViewById(R.id.frg_ib_check));
        // Checking the contracts box makes the confirm button clickable.
        assertTrue(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy).isClickable());

        amount.setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("2000");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        TradeTestSupport.enterPayPassword(ui, "111111");
        // The broker path's wrong-password message (交易密码错误) differs from the fund path's (支付密码错误).
        AppTestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.orders.isEmpty());

        // The 2000 stays in the field, so confirming again reopens the pay password screen for the
        // same amount.
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("华信鑫享90天收益凭证\n2000"));
        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("SF0001", order.code);
        assertEquals(2000, order.amount, 0.001);
        // The broker product carries no fee, so the wallet goes from 3000 to 1000 and the holding
        // equals the 2000 paid.
        assertEquals(0, order.fee, 0.001);
        assertEquals(1000, user.wallet.shares, 0.001);
        assertEquals(2000, user.holdings("securities").get(0).shares, 0.001);
        assertTrue(ui.isFinishing());
        // The order record screen is opened by the order's id and shows the order number and the
        // amount as ¥ with two decimals.
        TradeRecordMsgUI result = Robolectric.buildActivity(TradeRecordMsgUI.class, new Intent(app, TradeRecordMsgUI.class).putExtra("orderId", order.orderId)).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(result.getWindow().getDecorView()).contains("订单号：" + order.orderId));
        String shown = TestViews.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("华信鑫享90天收益凭证") && shown.contains("¥ 2000.00"));
    }
}
