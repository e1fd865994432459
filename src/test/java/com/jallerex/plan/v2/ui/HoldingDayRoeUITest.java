/*
 * Checks the daily-earnings screens reached from three kinds of holding page: a fund, a
 * smart-account portfolio and a self-managed portfolio. setUp starts a fresh PlanServer and signs
 * in before each test, and tearDown stops it. Each test has TradeTestSupport open the holding
 * page, then openDayRoe taps its row and builds whichever screen was started. The test then reads
 * the screen's visible text and the rows of its list adapter, whose count includes one extra entry
 * ahead of the day rows.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.State;

/**
 * A holding's daily earnings, opened from its holding page: a fund (SingleFundDayRoeUI), a
 * portfolio of the smart account (SinglePoDayRoeUI) and one of the self-managed account (SelfPoDayRoeUI).
 */
@RunWith(RobolectricTestRunner.class)
public class HoldingDayRoeUITest {

    /**
     * Robolectric's application; it is passed to the server helpers, and shadowOf(app) records
     * every activity the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;
    private State.User user;

    @Before
    public void setUp() {
        // The server must be running before logIn, which returns the server's own State.User so
        // tests can read what the screens changed.
        server = AppTestSupport.startServer(app);
        user = AppTestSupport.logIn(app, server, "13900000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fundDailyEarnings() {
        SelfFundMessageUI holding = TradeTestSupport.openHolding(app, user, "110022", "长盈成长混合", "1000.00");
        Activity days = openDayRoe(holding, SingleFundDayRoeUI.class);
        // 1000 shares, 1700 paid in; navs 1.836, 1.851, 1.847, 1.862 on the last days.
        String shown = TestViews.texts(days.getWindow().getDecorView());
        // Worked figures: 1000 shares × 1.862 = 1862.00 held; 1862.00 − 1700.00 paid in = 162.00;
        // 162 / 1700 = 9.529…%, shown as 9.53%.
        assertTrue(shown, shown.contains("每日收益") && shown.contains("持有金额 1862.00元") && shown.contains("持有成本 1700.00元")
                && shown.contains("持有收益 162.00元") && shown.contains("持有收益率 9.53%") && shown.contains("累计收益率 9.53%"));
        ListView rows = days.findViewById(R.id.act_single_po_dayroe_listview);
        // One leading entry plus six day rows, so position 1 is the newest day.
        assertEquals(1 + 6, rows.getAdapter().getCount());
        // 1000 shares × (1.862 − 1.847) = 15.00 for the newest day.
        assertEquals("2024-06-14\n15.00", TestViews.texts(rows.getAdapter().getView(1, null, rows)).trim());
        // 1000 × (1.847 − 1.851) = −4.00 for the day before.
        assertEquals("2024-06-13\n-4.00", TestViews.texts(rows.getAdapter().getView(2, null, rows)).trim());
    }

    @Test
    public void portfolioDailyEarnings() {
        Activity days = openDayRoe(TradeTestSupport.openPortfolio(app, user, false), SinglePoDayRoeUI.class);
        // 4000 shares of P002 worth 4800.53, 4500 paid in; yesterday 9.65, split by its funds.
        AppTestSupport.waitUntil(() -> TestViews.texts(days.getWindow().getDecorView()).contains("长盈成长混合"));
        String shown = TestViews.texts(days.getWindow().getDecorView());
        // 4800.53 − 4500 paid in = 300.53, and 300.53 / 4500 = 6.678…%, shown as 6.68%.
        assertTrue(shown, shown.contains("4800.53元") && shown.contains("累计收益 300.53元") && shown.contains("累计收益率 6.68%")
                && shown.contains("最新收益") && shown.contains("+9.65元") && shown.contains("长盈成长混合\n06-14\n+11.80元")
                && shown.contains("沪深300指数增强\n06-14\n-2.66元") && shown.contains("安心纯债A\n06-14\n+0.52元"));
    }

    @Test
    public void selfPortfolioDailyEarnings() {
        Activity days = openDayRoe(TradeTestSupport.openPortfolio(app, user, true), SelfPoDayRoeUI.class);
        String shown = TestViews.texts(days.getWindow().getDecorView());
        assertTrue(shown, shown.contains("4800.53元") && shown.contains("累计收益 300.53元") && shown.contains("累计收益率 6.68%"));
        ListView rows = days.findViewById(R.id.act_single_po_dayroe_listview);
        assertEquals(1 + 6, rows.getAdapter().getCount());
        assertEquals("2024-06-14\n9.65", TestViews.texts(rows.getAdapter().getView(1, null, rows)).trim());
        // Position 6 is the oldest of the six days, 06-14 back to 06-09.
        assertEquals("2024-06-09\n7.44", TestViews.texts(rows.getAdapter().getView(6, null, rows)).trim());
    }

    /** Taps the daily-earnings row (once the earnings have loaded) and opens the screen it starts. */
    private Activity openDayRoe(Activity holding, Class<? extends Activity> screen) {
        // Each pass clicks again, so the loop ends on the first click that starts a screen.
        // peekNextStartedActivity leaves the Intent queued for getNextStartedActivity below.
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.click(holding.findViewById(R.id.frg_self_account));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the started Intent, so
        // its extras reach the screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
