/*
 * Runs the search screen under Robolectric against a local PlanServer: it types a code fragment,
 * presses search, waits for the list, checks the one row's name and rate text, then clicks the row
 * and expects an intent for FundMarkFundMessage that carries the full code as fundCode.
 */
package com.jallerex.plan.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.FundMarkFundMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class SearchV3UITest {

    /**
     * Each test gets a new server, because JUnit creates a new instance for every test method;
     * stopServer ends it after each one.
     */
    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchingByCodeListsTheMatchingFundsAndARowOpensItsPage() {
        SearchV3UI search = Robolectric.buildActivity(SearchV3UI.class).setup().get();
        final RecyclerView results = search.findViewById(R.id.v3_search_recycler_view);

        ((EditText) search.findViewById(R.id.v3_search_et_input)).setText("0002");
        AppTestSupport.click(search.findViewById(R.id.v3_search_btn));
        // Both counts are needed because the adapter may report the item before the RecyclerView
        // has laid out a child, and getChildAt(0) below needs that child.
        AppTestSupport.waitUntil(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        TextView name = results.getChildAt(0).findViewById(R.id.v3_search_item_name);
        assertEquals("安心纯债A", name.getText().toString());
        assertEquals("4.52%", ((TextView) results.getChildAt(0).findViewById(R.id.v3_search_item_roe)).getText().toString());

        results.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("000286", next.getStringExtra("fundCode"));
    }
}
