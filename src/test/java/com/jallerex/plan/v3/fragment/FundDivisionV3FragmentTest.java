package com.jallerex.plan.v3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.FundMarkFundMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class FundDivisionV3FragmentTest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCategoryTabListsItsFundsAndARowOpensTheFund() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FundDivisionV3Fragment division = new FundDivisionV3Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, division).commitNow();
        TabLayout tabs = host.findViewById(R.id.v3_division_tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals("混合基金", tabs.getTabAt(3).getText().toString());

        ViewPager pager = host.findViewById(R.id.v3_division_page);
        pager.setCurrentItem(3);
        AppTestSupport.waitUntil(() -> page(division, pager, 3) != null && page(division, pager, 3).getAdapter() != null);
        ListView list = page(division, pager, 3);
        // Row 0 is the list's header; the only mixed fund of the stand-in follows.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(TestViews.texts(list.getAdapter().getView(1, null, list)).contains("长盈成长混合(110022)\n"));

        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("110022", next.getStringExtra("fundCode"));
    }

    /** The fund list of the pager's page, once that page has a view. */
    private static ListView page(FundDivisionV3Fragment division, ViewPager pager, int position) {
        Fragment page = division.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.frg_equity_fund_listview);
    }
}
