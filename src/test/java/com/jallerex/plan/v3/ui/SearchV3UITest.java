package com.jallerex.plan.v3.ui;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.v2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

/** D9: searching funds from the market tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchV3UITest {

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

    private SearchV3UI openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_market));
        click(main.findViewById(R.id.v3_market_search));
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchV3UI.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchV3UI.class, search).setup().get();
    }

    @Test
    public void wordsFindTheMatchingFundsAndARowOpensTheFund() {
        SearchV3UI ui = openSearch();
        ((EditText) ui.findViewById(R.id.v3_search_et_input)).setText("纯债");
        click(ui.findViewById(R.id.v3_search_btn));
        RecyclerView list = ui.findViewById(R.id.v3_search_recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        String shown = TestViews.texts(list).toString();
        assertTrue(shown, shown.contains("安心纯债A") && shown.contains("000286") && shown.contains("4.52%"));
        assertFalse(shown, shown.contains("长盈成长混合"));
        click(list.getChildAt(0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals("000286", next.getStringExtra("fundCode"));

        // Words that match nothing show the empty note.
        ((EditText) ui.findViewById(R.id.v3_search_et_input)).setText("不存在的基金");
        click(ui.findViewById(R.id.v3_search_btn));
        waitUntil(() -> ui.findViewById(R.id.v3_search_tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyWordsAreNotSearched() {
        SearchV3UI ui = openSearch();
        click(ui.findViewById(R.id.v3_search_btn));
        assertEquals("请输入基金代码或名称", ShadowToast.getTextOfLatestToast());
    }
}
