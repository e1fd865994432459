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
import android.widget.ListView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v2.ui.SelfMarketUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** D9: searching funds from the self-select market; the list follows the typed words. */
@RunWith(RobolectricTestRunner.class)
public class SearchUITest {

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void typedCodeListsTheFundAndARowOpensIt() {
        SelfMarketUI market = Robolectric.buildActivity(SelfMarketUI.class).setup().get();
        click(market.findViewById(R.id.common_go));
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchUI.class.getName(), search.getComponent().getClassName());
        SearchUI ui = Robolectric.buildActivity(SearchUI.class, search).setup().get();
        ((EditText) ui.findViewById(R.id.act_search_et_input)).setText("1617");
        ListView list = ui.findViewById(R.id.act_search_listview);
        waitUntil(() -> list.getChildCount() > 0);
        String shown = TestViews.texts(list).toString();
        assertTrue(shown, shown.contains("沪深300指数增强") && !shown.contains("安心纯债A"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("161725", next.getStringExtra("fundCode"));
    }
}
