/*
 * Tests SinglePoRedeemUI, which redeems a percentage of a held portfolio rather than a share
 * count. Each screen is built directly from an intent that carries a SinglePoMsgBean under
 * "poMsgBean", so every test chooses the bean's fields. The server holds the user's real 4000
 * shares of P002, which the results are checked against. Each test dismisses the redeem notice,
 * types a percentage or taps redeem-all, commits, picks card or wallet in a dialog and enters the
 * pay password. The order and holdings are then read back from server state.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.v2.bean.SinglePoMsgBean;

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

/** Redeem part of a held portfolio (SinglePoRedeemUI as the portfolio holding page opens it). */
@RunWith(RobolectricTestRunner.class)
public class SinglePoRedeemUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** The 平衡增长组合 the logged-in user holds 4000 shares of. */
    private static SinglePoMsgBean heldP002() {
        // Sets only the code and an available amount. The test that needs a name and a payment
        // method adds them itself.
        SinglePoMsgBean po = new SinglePoMsgBean();
        po.poCode = "P002";
        po.avaiShareAsset = 4600;
        return po;
    }

    private SinglePoRedeemUI openRedeem(SinglePoMsgBean po) {
        SinglePoRedeemUI ui = Robolectric.buildActivity(SinglePoRedeemUI.class,
                new Intent(app, SinglePoRedeemUI.class).putExtra("poMsgBean", po)).setup().get();
        // The redeem notice appears when the screen opens and is dismissed before any typing.
        TradeTestSupport.dismissNotice("赎回须知");
        return ui;
    }

    /** 确认赎回, 赎回到盈米宝 and the pay password. */
    private static void commitToTheWallet(SinglePoRedeemUI ui, String payPassword) {
        // Commits, chooses the wallet in the destination dialog, then enters the given password.
        // The percentage must already be typed.
        AppTestSupport.click(ui.findViewById(R.id.act_btn_commit));
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赎回到盈米宝");
        TradeTestSupport.enterPayPassword(ui, payPassword);
    }

    @Test
    public void redeemsAQuarterOfThePortfolioToTheCard() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        // A buy still being confirmed: its shares are not held, so the quarter is of the 4000 held.
        TradeTestSupport.buyFromWallet(app, server, user, "/v2/trade/po/buy", "P002", "1000");
        // After the clear, the pending buy is the only order.
        State.Order buy = user.orders.get(0);
        SinglePoMsgBean po = heldP002();
        po.poName = "平衡增长组合";
        po.paymentMethodId = user.cards.get(0).paymentMethodId;
        SinglePoRedeemUI ui = openRedeem(po);
        EditText percent = ui.findViewById(R.id.act_et_redeem_num);
        // 25% of the 4000 shares held is 1000 shares, which the order below must show.
        percent.setText("25");
        AppTestSupport.click(ui.findViewById(R.id.act_btn_commit));
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赎回到银行卡");
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("赎回\n25%"));

        State.Order order = TradeTestSupport.orderRecordOpened(app, user);
        assertEquals("redeem", order.type);
        assertEquals(1000, order.share, 0.001);
        // 4000 − 1000 redeemed leaves 3000, and the buy's shares are counted on top of that.
        assertEquals(3000 + buy.share, user.holdings("po").get(0).shares, 0.001);
        // 3000 − 1000 spent on the buy = 2000. Redeeming to the card leaves the wallet as it was
        // after the buy.
        assertEquals(2000, user.wallet.shares, 0.001);
        // A card redemption carries the payment method id given in the bean.
        assertEquals(user.cards.get(0).paymentMethodId, order.paymentMethodId);
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessage() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        SinglePoRedeemUI ui = openRedeem(heldP002());
        ((EditText) ui.findViewById(R.id.act_et_redeem_num)).setText("25");
        commitToTheWallet(ui, "000000");
        AppTestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment leaves all 4000 shares in place.
        assertEquals(4000, user.holdings("po").get(0).shares, 0.001);
    }

    @Test
    public void aDigitTypedAfterRedeemAllIsSetBackTo100AndRedeemsEverything() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
        SinglePoRedeemUI ui = openRedeem(heldP002());
        EditText percent = ui.findViewById(R.id.act_et_redeem_num);
        // Redeem-all fills in 100 and moves the bar to its end.
        AppTestSupport.click(ui.findViewById(R.id.act_tv_redeem_all));
        percent.append("0"); // the bar is already at its end, so it does not move
        assertEquals("100", percent.getText().toString());

        commitToTheWallet(ui, "123456");
        // 100% of the 4000 shares held is 4000 shares.
        assertEquals(4000, TradeTestSupport.orderRecordOpened(app, user).share, 0.001);
    }
}
