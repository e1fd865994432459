/*
 * Covers two rebalance screens, each against its own server with a signed-in user.
 * SinglePoTiaoCangUI lists one portfolio's past rebalances and shows a chosen one's fund weights
 * in the same activity. TiaoCangUI lists pending rebalance notices and opens one as a web page.
 * The first test creates its rebalance by sending the adjust request straight to the server with
 * the app's cached token. After the order list is cleared, the history holds exactly one entry,
 * dated from the order that request creates.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.utils.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import planserver.PlanServer;
import planserver.Request;
import planserver.State;

/** A portfolio's rebalance history (SinglePoTiaoCangUI) and the rebalance notices (TiaoCangUI). */
@RunWith(RobolectricTestRunner.class)
public class SinglePoTiaoCangUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheRebalancesMadeAndOneInDetail() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        // The user rebalanced P002 before.
        Map<String, String> fields = new HashMap<>();
        // The token the app cached at sign-in, so the server assigns the adjustment to this user.
        fields.put("token", CacheUtils.getString(app, "token"));
        fields.put("poCode", "P002");
        fields.put("password", "123456");
        // Answered by the server directly, with no screen involved.
        server.answer(Request.of("/v2/trade/po/adjust", fields, server.state()));
        // The history row shows only the day, which is the first ten characters of the order's
        // createdOn.
        String day = user.orders.get(0).createdOn.substring(0, 10);

        SinglePoTiaoCangUI ui = Robolectric.buildActivity(SinglePoTiaoCangUI.class, new Intent(app, SinglePoTiaoCangUI.class)
                .putExtra("poCode", "P002").putExtra("poName", "平衡增长组合")).setup().get();
        ListView list = ui.findViewById(R.id.frg_single_po_tiao_cang_listview);
        // Exactly one row is expected, because the orders were cleared before the single
        // adjustment.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(day + "\n", TestViews.texts(row));
        // Tapping the row loads that rebalance's details inside the same activity, so the test
        // waits on its own text rather than for a new intent.
        list.performItemClick(row, 0, 0);
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("根据市场变化调整组合内基金的比例"));
        ListView funds = ui.findViewById(R.id.act_adjustion_listview);
        String first = TestViews.texts(funds.getAdapter().getView(0, null, funds));
        // Each fund row shows the fund's old weight and its new weight.
        assertTrue(first, first.contains("安心纯债A") && first.contains("50.00%") && first.contains("40.00%"));
    }

    @Test
    public void listsTheRebalanceNoticesAndOpensOne() {
        AppTestSupport.logIn(app, server, "13900000000");
        TiaoCangUI ui = Robolectric.buildActivity(TiaoCangUI.class).setup().get();
        ListView list = ui.findViewById(R.id.frg_zhineng_notify_listview);
        // The seeded state holds a single notice, for P002.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestViews.texts(row), TestViews.texts(row).contains("平衡增长组合调仓提醒"));
        list.performItemClick(row, 0, 0);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolWebUI.class.getName(), web.getComponent().getClassName());
        // The notice opens SchoolWebUI with a page URL built from the server's base URL and the
        // portfolio code.
        assertEquals(server.baseUrl() + "/page/adjust-P002.html", web.getStringExtra("url"));
    }
}
