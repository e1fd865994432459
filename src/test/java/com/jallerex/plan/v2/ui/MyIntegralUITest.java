/*
 * Checks that the points page shows the score and exchanges it into the wallet, reading the
 * server's State after each step. open builds MyIntegralUI and waits until the score text equals
 * the expected value, since the score loads after setup. The success path goes from the success
 * dialog to the order detail screen, then to the points history through the header's go button.
 * The refused path removes the wallet and expects the server's message as a toast, with the score
 * unchanged.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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

/** The points page shows the score and exchanges it into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started as a field initialiser, so each test instance has its own server, stopped by
     * stopServer.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Also waits for the view itself, which may not exist before the data arrives.
     */
    private MyIntegralUI open(String score) {
        MyIntegralUI ui = Robolectric.buildActivity(MyIntegralUI.class).setup().get();
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.act_current_integral) != null
                && score.equals(((TextView) ui.findViewById(R.id.act_current_integral)).getText().toString()));
        return ui;
    }

    @Test
    public void exchangeTakesThePointsIntoTheWallet() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        MyIntegralUI ui = open("2000");
        String texts = TestViews.texts(ui.getWindow().getDecorView());
        // 2000 points are shown as 20.00元.
        assertTrue(texts, texts.contains("20.00元"));
        assertTrue(texts, texts.contains("可兑换额度:4500"));

        AppTestSupport.click(ui.findViewById(R.id.integral_btn));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(TestViews.texts(done.getWindow().getDecorView()).contains("兑换成功!"));
        assertEquals(0, user.score);
        // The wallet goes from 3000 to 3000 + 20 = 3020 shares, and the score drops to 0.
        assertEquals(3020, user.wallet.shares, 0.001);
        // The page reloads the score after the exchange, so the text becomes 0 later.
        AppTestSupport.waitUntil(() -> "0".equals(((TextView) ui.findViewById(R.id.act_current_integral)).getText().toString()));

        AppTestSupport.click(done.findViewById(R.id.item_yingmi_dialog_btn));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeRecordMsgUI.class.getName(), order.getComponent().getClassName());
        // The order opened is the one recorded in the first score log entry.
        assertEquals(user.scoreLog.get(0).get("orderId"), order.getStringExtra("orderId"));
        String shown = TradeTestSupport.recordShown(order);
        assertTrue(shown, shown.contains("积分兑换") && shown.contains("¥ 20.00"));

        AppTestSupport.click(ui.findViewById(R.id.common_go));
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(JiFenMsgUI.class.getName(), history.getComponent().getClassName());
        JiFenMsgUI list = Robolectric.buildActivity(JiFenMsgUI.class, history).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(list.getWindow().getDecorView()).contains("兑换20.00元到钱包"));
        // Dated the day of the exchange, as its order is.
        String day = user.orders.get(user.orders.size() - 1).createdOn.substring(0, 10);
        String row = TestViews.texts(list.getWindow().getDecorView());
        // The history row shows the date and the 2000 points spent as −2000.
        assertTrue(row, row.contains(day + "\n-2000"));
    }

    @Test
    public void aRefusedExchangeShowsTheServersMessage() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // Without a wallet the server refuses the exchange.
        user.wallet = null;
        MyIntegralUI ui = open("2000");
        AppTestSupport.click(ui.findViewById(R.id.integral_btn));
        AppTestSupport.waitUntil(() -> "请先开通钱包".equals(ShadowToast.getTextOfLatestToast()));
        // The score stays at 2000 after the refusal.
        assertEquals(2000, user.score);
    }
}
