/*
 * One Robolectric test that searches a fund code, opens the first result's page and checks its
 * facts and chart. It then opens a money fund's page from the same intent and checks for its
 * seven-day yield label. Last, it clicks buy while signed out and checks that LoginUI is started
 * with flags 13.
 */
package com.jallerex.plan.UI;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v3.ui.SearchV3UI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import planserver.PlanServer;

/** A fund's page, from a found fund; buying asks a signed-out user to log in. */
@RunWith(RobolectricTestRunner.class)
public class FundPageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server is started in setUp rather than in a field initializer, and stopped in tearDown.
     */
    private PlanServer server;

    @Before
    public void setUp() {
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFundPageShowsItsFactsAndBuyAsksForLogin() {
        SearchV3UI search = Robolectric.buildActivity(SearchV3UI.class).setup().get();
        ((EditText) search.findViewById(R.id.v3_search_et_input)).setText("161725");
        click(search.findViewById(R.id.v3_search_btn));
        RecyclerView list = search.findViewById(R.id.v3_search_recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        // The list item starts the fund page through a context that records the start on the
        // application, so the intent is taken from the application's shadow.
        Intent fund = shadowOf(app).getNextStartedActivity();
        FundMarkFundMessage page = Robolectric.buildActivity(FundMarkFundMessage.class, fund).setup().get();
        // 9.12% appears once the fund's data has loaded, and the page is not read before that.
        waitUntil(() -> TestViews.texts(page.getWindow().getDecorView()).contains("9.12%"));
        String shown = TestViews.texts(page.getWindow().getDecorView());
        // Return since the first nav (1.2315 -> 1.2396), type, least first purchase.
        assertTrue(shown, shown.contains("累计收益") && shown.contains("0.66%") && shown.contains("指数型")
                && shown.contains("10.00元"));
        // The chart grows 1 by the daily returns: a 0.66% gain stays near 1.
        for (PointValue p : TestViews.find(page.getWindow().getDecorView(), LineChartView.class).getLineChartData().getLines().get(0).getValues()) {
            // Each point must lie within 0.05 of 1; with a total gain of 0.66% the last point is
            // near 1.0066.
            assertEquals(1, p.getY(), 0.05);
        }
        // A money fund shows its seven-day yield.
        FundMarkFundMessage money = Robolectric.buildActivity(FundMarkFundMessage.class, new Intent(fund).putExtra("fundCode", "000001")).setup().get();
        // The money fund reuses the fund page's intent with only fundCode replaced, so every other
        // extra stays the same.
        waitUntil(() -> TestViews.texts(money.getWindow().getDecorView()).contains("货币型"));
        assertTrue(TestViews.texts(money.getWindow().getDecorView()).contains("七日年化收益\n"));

        // No one has logged in during this test, so buying cannot proceed and the page starts
        // LoginUI.
        click(page.findViewById(R.id.frg_market_fund_single_buy));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        assertEquals(13, login.getFlags());
    }
}
