/*
 * Checks the portfolio detail screen SelfPoDetailUI as reached from SelfMarketUI's list, against a
 * server started for each test. Each test builds the market directly, waits for its list and
 * clicks a portfolio row. It then builds the detail activity from the captured intent, so the page
 * gets the extras the market sends. The tests cover an ordinary portfolio's figures, fund
 * composition and buy button, and the money-portfolio variant with its yield chart and rebalance
 * records. They also cover the page surviving a recreate, and the one-month chart window, cut from
 * a year of nav history the test writes into the server's catalog before any screen opens.
 */
package com.jallerex.plan.v2.ui;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;


import com.github.mikephil.charting.charts.LineChart;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import planserver.Catalog;
import planserver.PlanServer;

/** A portfolio's page from the self-select market. */
@RunWith(RobolectricTestRunner.class)
public class SelfPoDetailUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        // Each test starts its own server and stops it in tearDown. The chart test changes that
        // server's catalog in place.
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePortfolioPageShowsItsFactsAndFunds() {
        // Built directly instead of through MainActivity, so the market opens without extras.
        SelfMarketUI market = Robolectric.buildActivity(SelfMarketUI.class).setup().get();
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("稳健理财组合"));
        ListView list = market.findViewById(R.id.frg_equity_fund_listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        SelfPoDetailUI page = Robolectric.buildActivity(SelfPoDetailUI.class, next).setup().get();
        ListView funds = page.findViewById(R.id.listview);
        // The fund list receives its adapter once the detail answer arrives, so a non-null adapter
        // marks the page as loaded.
        waitUntil(() -> funds.getAdapter() != null);
        String shown = TestViews.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("近1年收益") && shown.contains("5.38%") && shown.contains("1000元"));
        // For an ordinary portfolio the rebalance-record entry stays hidden; the money portfolio
        // below shows it.
        assertFalse(page.findViewById(R.id.tiao_cang_ji_lv).isShown());
        // The composition: 安心纯债A 70%, 稳盈货币A 20%, 沪深300指数增强 10%.
        assertEquals(3, funds.getAdapter().getCount());
        // Position 2 is the third holding, and its row shows that fund's code.
        assertTrue(TestViews.texts(funds.getAdapter().getView(2, null, funds)).contains("161725"));
        // Tapping the first fund starts FundMarkFundMessage with that fund's code in the
        // "fundCode" extra.
        funds.performItemClick(funds.getAdapter().getView(0, null, funds), 0, 0);
        Intent fund = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), fund.getComponent().getClassName());
        assertEquals("000286", fund.getStringExtra("fundCode"));

        // With no signed-in user, the buy button goes to LoginUI.
        click(page.findViewById(R.id.shengou_btn));
        assertEquals(LoginUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 现金增利组合, a money portfolio (poType "10"): the seven-day yield and income per 10,000 of its
        // money funds (稳盈货币A 60%, 添利货币B 40%) and their yield curve; its 调仓记录 lists its own rebalances.
        list.performItemClick(null, 4, 0);
        // Position 4 in the market list is the money portfolio. A null item view works there
        // because the click is handled by position.
        SelfPoDetailUI cash = Robolectric.buildActivity(SelfPoDetailUI.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waiting on the per-ten-thousand income figure ensures the money-fund figures have
        // arrived before the text is read.
        waitUntil(() -> TestViews.texts(cash.getWindow().getDecorView()).contains("0.8285元"));
        String money = TestViews.texts(cash.getWindow().getDecorView());
        // The expected block fixes the order of the money header. It reads: seven-day yield,
        // income per ten thousand, daily change, then the nav with its date in the label.
        assertTrue(money, money.contains("近7日年化\n3.02\n万元收益\n0.8285元\n日涨跌\n0.00%\n净值(2024-06-14)\n1.0000") && money.contains("7日年化收益率走势"));
        // The chart is no longer empty once data is set, so the yield curve was drawn from points
        // the server returned.
        assertFalse(((LineChart) cash.findViewById(R.id.chart_self)).isEmpty());
        assertTrue(cash.findViewById(R.id.tiao_cang_ji_lv).isShown());
        click(cash.findViewById(R.id.tiao_cang_ji_lv));
        // The records screen is built from the intent the records entry started, so it receives
        // the same portfolio.
        TiaoCangJiLuUI records = Robolectric.buildActivity(TiaoCangJiLuUI.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> TestViews.texts(records.getWindow().getDecorView()).contains("2024-05-20调仓"));
        String rebalances = TestViews.texts(records.getWindow().getDecorView());
        // Each rebalance reads as its date, then each fund's name with its old and new weight,
        // then the reason. The later rebalance is listed before the earlier one.
        assertTrue(rebalances, rebalances.contains("2024-05-20调仓\n稳盈货币A\n50.00%\n60.00%\n添利货币B\n50.00%\n40.00%\n稳盈货币A收益回升,提高其比例\n2024-03-15调仓"));
    }

    @Test
    public void thePortfolioPageAndItsRedeemRuleTabSurviveARotation() {
        SelfMarketUI market = Robolectric.buildActivity(SelfMarketUI.class).setup().get();
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("稳健理财组合"));
        ListView list = market.findViewById(R.id.frg_equity_fund_listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The controller is kept so the same activity can be recreated, as happens on a rotation.
        ActivityController<SelfPoDetailUI> controller =
                Robolectric.buildActivity(SelfPoDetailUI.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> ((ListView) controller.get().findViewById(R.id.listview)).getAdapter() != null);

        // recreate destroys the activity and builds a new one from its saved state.
        // controller.get() then returns the new instance, so the earlier reference must not be
        // reused.
        controller.recreate();
        SelfPoDetailUI page = controller.get();
        // The new instance fills its fund list again, so the test waits for its adapter before
        // reading any text.
        waitUntil(() -> ((ListView) page.findViewById(R.id.listview)).getAdapter() != null);
        String shown = TestViews.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("近1年收益") && shown.contains("5.38%") && shown.contains("1000元"));
        // The 赎回规则 tab shows the redemption steps.
        String rule = TestViews.texts(page.findViewById(R.id.act_fund_market_pager));
        assertTrue(rule, rule.contains("提交赎回") && rule.contains("资金到账"));
    }

    @Test
    public void theOneMonthTabChartsTheLastMonth() {
        // The funds have a year of navs, each day a little above the day before.
        for (Catalog.Fund f : server.state().catalog.funds) {
            // 250 points stand in for a year of daily navs here, one x label each on the full
            // chart.
            double[] navs = new double[250];
            for (int i = 0; i < navs.length; i++) {
                // Point i is nav × (1 − 0.0002 × (249 − i)), so the last point equals the current
                // nav. With a nav of 1.0, the first point is 0.9502, and each later point adds
                // 0.0002.
                navs[i] = f.nav() * (1 - 0.0002 * (navs.length - 1 - i));
            }
            // Set before the market opens, so the detail page's first request returns the
            // rewritten history.
            f.navHistory = navs;
        }
        SelfMarketUI market = Robolectric.buildActivity(SelfMarketUI.class).setup().get();
        waitUntil(() -> TestViews.texts(market.getWindow().getDecorView()).contains("稳健理财组合"));
        ListView list = market.findViewById(R.id.frg_equity_fund_listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        SelfPoDetailUI page = Robolectric.buildActivity(SelfPoDetailUI.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LineChart chart = page.findViewById(R.id.chart_self);
        waitUntil(() -> !chart.isEmpty());
        // The default range charts every one of the 250 points.
        assertEquals(250, chart.getData().getXValCount());

        // 近1月 shows the last 22 days, up to 06-14.
        click(page.findViewById(R.id.tab_one_mouth));
        // The tab click replaces the chart data at once, without a new request, so the data can be
        // read right after the click with no wait.
        List<String> days = chart.getData().getXVals();
        // The one-month window keeps the last 22 of the 250 points, labelled month-day, with the
        // final label the day of the newest nav.
        assertEquals(22, days.size());
        assertEquals("05-24", days.get(0));
        assertEquals("06-14", days.get(21));
    }
}
