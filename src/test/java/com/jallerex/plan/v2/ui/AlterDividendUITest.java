/*
 * Changes a held fund's dividend method against a local server, starting from a SelfFundMessageUI
 * that TradeTestSupport opens. A tap on the dividend row shows a dialog, and the dialog's button
 * starts AlterDividendUI. Choosing reinvest and committing has three effects: the server records
 * the change, the screen closes, and the still-open holding page shows the new method.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** Change a held fund's dividend method from its holding page. */
@RunWith(RobolectricTestRunner.class)
public class AlterDividendUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void switchesFromCashToReinvest() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TradeTestSupport.cacheProfile(app, server);
        // The holding page stays open for the whole test, so the last wait can check that it
        // reloaded.
        SelfFundMessageUI holding = TradeTestSupport.openHolding(app, user, "000286", "安心纯债A", "1553.55"); // held: 2000 less its seeded unconfirmed buy
        assertTrue(TestViews.texts(holding.getWindow().getDecorView()).contains("现金分红"));
        AppTestSupport.click(holding.findViewById(R.id.frg_self_fund_msg_feng_hong_style));
        // The dialog's button, not the row itself, starts AlterDividendUI.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.item_yingmi_dialog_btn));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlterDividendUI.class.getName(), next.getComponent().getClassName());

        // Built by hand from the recorded intent, so it gets the holding page's extras.
        AlterDividendUI ui = Robolectric.buildActivity(AlterDividendUI.class, next).setup().get();
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("设置分红方式") && page.contains("红利再投资\n") && page.contains("现金分红\n"));
        // The first row selects reinvestment before the commit.
        AppTestSupport.click(ui.findViewById(R.id.alter_dividend_rl1));
        AppTestSupport.click(ui.findViewById(R.id.alter_dividend_commit));
        // The change goes to the server asynchronously, and the success toast marks the answer.
        AppTestSupport.waitUntil(() -> "成功更换分红方式".equals(ShadowToast.getTextOfLatestToast()));
        // After reinvest is picked, the server stores 0 as this fund's dividend method.
        assertEquals("0", user.dividends.get("000286"));
        assertTrue(ui.isFinishing());
        // The holding page reloads on "update" and shows the new method.
        AppTestSupport.waitUntil(() -> TestViews.texts(holding.getWindow().getDecorView()).contains("红利再投资"));
    }
}
