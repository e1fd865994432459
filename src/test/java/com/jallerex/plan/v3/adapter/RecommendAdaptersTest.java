/*
 * Hosts the recommendation fragment in a bare FragmentActivity against a local server, then reads
 * its RecyclerView. Each adapter position is bound into a new view holder, so rows that would
 * never be laid out on screen are read too. Two-text rows count as group titles. Other rows count
 * as products, with the name as the third text. Tapping a bound row and reading the next started
 * activity checks which fund code the row passes on.
 */
package com.jallerex.plan.v3.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v3.fragment.RecommendV3Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendAdaptersTest {

    /**
     * A server is started per test instance and stopped in stopServer.
     */
    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    /** Hosts the fragment and returns its list once rows have arrived. */
    private RecyclerView show(Fragment fragment) {
        // A plain FragmentActivity is the host, so only the fragment's own views are on screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = host.findViewById(R.id.v3_recommend_recycler_view);
        // Rows come from the server asynchronously. The wait ends once the adapter is set and
        // reports at least one item.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Every row's texts, each row bound on its own. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder of each position's own view type is created, so title and product rows get
            // their own layouts. Binding by hand avoids recycling, so each row's texts are its
            // own.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(shown(holder.itemView));
        }
        return rows;
    }

    /**
     * Binding sets up the row's click handling. The started activity is read from the application
     * shadow, where the fragment's start lands.
     */
    private static Intent tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void olderAdapterShowsTheProductsUnderTheirGroupTitles() {
        RecyclerView list = show(new RecommendV3Fragment());
        List<String> titles = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // Two texts mark a group title. Product rows show more texts, with the name at index
            // 2.
            if (row.size() == 2) {
                titles.add(row.get(0));
            } else {
                names.add(row.get(2));
            }
        }
        // Long-term, coins, steady: riskier funds and portfolios, money funds, low-risk ones.
        assertEquals(Arrays.asList("长期投资", "零钱理财", "稳健理财"), titles);
        assertEquals(Arrays.asList("长盈成长混合", "沪深300指数增强", "平衡增长组合", "积极进取组合", "稳盈货币A", "添利货币B", "安心纯债A", "稳健理财组合", "现金增利组合"), names);
        // Position 1 must be a product row whose tap carries fund code 110022.
        Intent fund = tap(list, 1);
        assertEquals("110022", fund.getStringExtra("fundCode"));
    }

    private static List<String> shown(View view) {
        // TestViews.texts joins the view's texts with newlines; splitting gives one list entry per
        // line.
        return Arrays.asList(TestViews.texts(view).split("\n"));
    }
}
