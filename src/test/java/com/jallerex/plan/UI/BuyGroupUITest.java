/*
 * Robolectric tests that buy a portfolio through BuyGroupUI against a local PlanServer. Each test
 * logs a user in on the server, caches the profile and opens the activity. It then dismisses the
 * buy notice and waits for the default payment to show 3445. Next it enters an amount, confirms,
 * and enters the pay password on the screen started for result. Finally it checks the order the
 * server recorded and the user's wallet and holding balances in the server's state.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** Buy the portfolio of the user's level (BuyGroupUI fetching it with /v2/trade/po/get_po). */
@RunWith(RobolectricTestRunner.class)
public class BuyGroupUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server from this
     * initializer, and stopServer shuts it down afterwards.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void buysThePortfolioFromTheWalletWithTheChosenAmount() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        // setup() runs the activity through create, start and resume, so its layout exists and its
        // first requests are sent before the test touches any view.
        BuyGroupUI ui = Robolectric.buildActivity(BuyGroupUI.class, new Intent(app, BuyGroupUI.class).putExtra("switchBuy", 2)).setup().get();
        TradeTestSupport.dismissNotice("申购须知");
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("申购组合") && page.contains("平衡增长组合"));

        EditText amount = ui.findViewById(R.id.frg_buy_group_et_single_buy);
        amount.setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        // The toast is read right after the click with no wait, so 500 is refused before any
        // request goes out. Since 1000 passes below, the minimum lies above 500 and at most 1000.
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());

        amount.setText("1000");
        AppTestSupport.click(ui.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        // The pay password screen is started for result, so the test waits for it before
        // enterPayPassword can type into it.
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("平衡增长组合\n1000") && payScreen.contains("0.15%"));

        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("P002", order.code);
        assertEquals(1000, order.amount, 0.001);
        // What the confirm and result pages of the host read.
        assertEquals("1000", ui.getBuyMoney());
        // The wallet starts at 3000, as the wallet-only refusals in the fund purchase tests show.
        // A wallet buy of 1000 leaves 2000, because the fee does not come on top of the debit.
        assertEquals(2000, user.wallet.shares, 0.001);
        // The first "po" holding starts at 4000 and grows by the shares the server credited to
        // this order.
        assertEquals(4000 + order.share, user.holdings("po").get(0).shares, 0.01);
    }

    /** By card the buy waits for the SMS code (/v2/trade/po/buy_po_confirm). */
    @Test
    public void buysThePortfolioByCardWithTheSmsCode() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        BuyGroupUI ui = Robolectric.buildActivity(BuyGroupUI.class, new Intent(app, BuyGroupUI.class).putExtra("switchBuy", 2)).setup().get();
        TradeTestSupport.dismissNotice("申购须知");
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        AppTestSupport.click(ui.findViewById(R.id.frg_buy_group_tv_change_card));
        TradeTestSupport.pickCard(ui);
        ((EditText) ui.findViewById(R.id.frg_buy_group_et_single_buy)).setText("1000");
        AppTestSupport.click(ui.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        TradeTestSupport.enterPayPassword(ui, "123456");

        AlertDialog dialog = TradeTestSupport.smsDialog();
        // The pay password alone records nothing on the card path; the order waits for the SMS
        // code.
        assertTrue(user.orders.isEmpty());
        // The code is read back from the server's state for the account's phone, the number the
        // dialog sends to.
        TestViews.find(dialog.getWindow().getDecorView(), EditText.class).setText(server.state().lastSmsCode("13900000000"));
        AppTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals(user.cards.get(0).paymentMethodId, order.paymentMethodId);
        // 14.78 matches 1000 × 0.015 / 1.015 rounded to cents, which is the fee part of a 1.5%
        // charge taken out of the amount.
        assertEquals(14.78, order.fee, 0.001);
        // The card paid, so the wallet keeps its 3000.
        assertEquals(3000, user.wallet.shares, 0.001);
        assertEquals(4000 + order.share, user.holdings("po").get(0).shares, 0.01);
    }
}
