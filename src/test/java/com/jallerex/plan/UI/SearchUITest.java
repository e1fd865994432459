/*
 * Checks the fund search screen under Robolectric against a local PlanServer. Typing in the input
 * filters the results list asynchronously, a tapped row opens FundMarkFundMessage with the fund's
 * code and name, and a query with no match empties the list and shows the empty view.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class SearchUITest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void typedPartOfANameFindsTheFundAndATapOpensItsPage() {
        SearchUI search = Robolectric.buildActivity(SearchUI.class).setup().get();
        final ListView results = search.findViewById(R.id.act_search_listview);

        ((EditText) search.findViewById(R.id.act_search_et_input)).setText("成长");
        // Setting the text is enough to trigger the search and no button is pressed, so the test
        // polls the adapter's count.
        AppTestSupport.waitUntil(() -> results.getAdapter().getCount() == 1);
        // The row is built straight from the adapter with no convertView, so the test reads the
        // text the adapter binds.
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("长盈成长混合(110022)", ((TextView) row.findViewById(R.id.item_search_fund_name)).getText().toString());
        assertEquals("中高风险", ((TextView) row.findViewById(R.id.item_search_fund_risk)).getText().toString());

        // performItemClick with a null view still reaches the item listener, which works from
        // position 0.
        results.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("110022", next.getStringExtra("fundCode"));
        // The name extra leaves out the code that the row label adds in brackets.
        assertEquals("长盈成长混合", next.getStringExtra("fundName"));

        ((EditText) search.findViewById(R.id.act_search_et_input)).setText("没有这只基金");
        AppTestSupport.waitUntil(() -> search.findViewById(R.id.act_search_tv_empty).isShown());
        assertEquals(0, results.getAdapter().getCount());
    }
}
