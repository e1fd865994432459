/*
 * Drives the market tab inside MainActivity against a local server. openMarket taps the market
 * button and finds the fragment by its "tab2" tag. One test reads the recommendation list and taps
 * a product to check the portfolio screen and code it starts. The other pages the market to its
 * fund division and switches that to the second category. It then finds the category fragment
 * showing the expected fund, checks a fund from another category is absent, and taps a row to
 * check the fund screen and code.
 */
package com.jallerex.plan.v3.fragment;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The market tab's recommendations and its fund division. */
@RunWith(RobolectricTestRunner.class)
public class MarketV3FragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        // A new server for each test; tearDown stops it.
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MarketV3Fragment openMarket() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.main_rb_market));
        return (MarketV3Fragment) activity.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    @Test
    public void recommendationsListTheGroupsAndOpenAProduct() {
        MarketV3Fragment market = openMarket();
        RecyclerView list = market.getView().findViewById(R.id.v3_recommend_recycler_view);
        // Needs at least two laid-out children, because the click below uses child 1.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
        String shown = TestViews.texts(list).toString();
        // "5.38%" checks that a figure reached the list, not just the names.
        assertTrue(shown, shown.contains("小蓝优选组合") && shown.contains("稳健理财组合") && shown.contains("5.38%"));
        // The first product row is the portfolio P001.
        click(list.getChildAt(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZhinengLiCaiUI.class.getName(), next.getComponent().getClassName());
        assertEquals("P001", next.getStringExtra("poCode"));
    }

    @Test
    public void theFundDivisionListsFundsOfTheTabAndOpensAFund() {
        MarketV3Fragment market = openMarket();
        ViewPager pages = market.getView().findViewById(R.id.v3_market_page);
        // Page 1 of the market pager holds the fund division; its fragment is read from the child
        // fragment manager at index 1.
        pages.setCurrentItem(1);
        waitUntil(() -> true);
        Fragment division = market.getChildFragmentManager().getFragments().get(1);
        ViewPager categories = division.getView().findViewById(R.id.v3_division_page);
        categories.setCurrentItem(1); // 指数基金
        // The pager keeps neighbouring category fragments alive, so several may hold views. Only a
        // visible one containing the index fund ends the wait.
        waitUntil(() -> {
            for (Fragment f : division.getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.isVisible() && TestViews.texts(f.getView()).toString().contains("沪深300指数增强")) {
                    return true;
                }
            }
            return false;
        });
        ListView funds = null;
        // This search skips the visibility check. It keeps the last fragment whose texts contain
        // the fund; if none matches, funds stays null and the next line fails.
        for (Fragment f : division.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && TestViews.texts(f.getView()).toString().contains("沪深300指数增强")) {
                funds = findList(f.getView());
            }
        }
        String shown = TestViews.texts(funds).toString();
        // An index-fund list must not include the mixed fund 长盈成长混合.
        assertTrue(shown, !shown.contains("长盈成长混合"));
        // Clicks position 1 through the list's item-click path, with child 1 as the view and id 0.
        // The expected fund code is 161725.
        funds.performItemClick(funds.getChildAt(1), 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("161725", next.getStringExtra("fundCode"));
    }

    /**
     * Depth-first search that returns the first ListView in pre-order: the view itself, then each
     * child in order. Returns null when the tree has none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
