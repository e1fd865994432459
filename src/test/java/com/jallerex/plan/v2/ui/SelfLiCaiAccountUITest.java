/*
 * Checks the self-managed account list for the seeded user against a local plan server that each
 * test instance starts and stops. The test waits for the list's four entries, checks the title and
 * total, and matches the two fund rows' texts split by line. It then taps the first fund row and
 * checks that the started intent carries that fund under fundBean.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class SelfLiCaiAccountUITest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheSeededHoldersFundsAndARowOpensTheFund() {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication(), server, "13900000000");
        SelfLiCaiAccountUI account = Robolectric.buildActivity(SelfLiCaiAccountUI.class).setup().get();
        // The sticky-header view wraps a plain ListView, and rows are read and clicked on that
        // wrapped list.
        final ListView list = ((StickyListHeadersListView) account.findViewById(R.id.frg_self_licai_account_listview)).getWrappedList();

        // The chart header, the two funds and the footer; 110022: 1000 shares at 1.862, 000286: 1553.55 held at
        // 1.1034 and the 500.00 of its unconfirmed buy.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("自选理财账户", ((TextView) account.findViewById(R.id.common_title)).getText().toString());
        // The total adds both funds: 1000 × 1.862 = 1862, and 1553.55 × 1.1034 ≈ 1714.19 plus the
        // 500 unconfirmed gives 2214.19, so 1862 + 2214.19 = 4076.19.
        assertEquals("4076.19", ((TextView) account.findViewById(R.id.frg_sum_self_account)).getText().toString());
        // With holdings present, the empty-state text 暂无持仓 must not appear anywhere on the screen.
        assertFalse(TestViews.texts(account.getWindow().getDecorView()).contains("暂无持仓"));
        List<String> first = shown(list.getAdapter().getView(1, null, list));
        List<String> second = shown(list.getAdapter().getView(2, null, list));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("自选基金", "长盈成长混合", "(110022)", "1862.00", "162.00")));
        assertTrue(second.toString(), second.containsAll(Arrays.asList("安心纯债A", "(000286)", "2214.19", "34.19")));

        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfFundMessageUI.class.getName(), next.getComponent().getClassName());
        assertEquals("110022", ((MyHoldPoAndFundBean) next.getSerializableExtra("fundBean")).fundCode);
    }

    private static List<String> shown(View view) {
        // Splits the view's joined texts at newlines so that containsAll matches each label whole
        // rather than as part of a longer text.
        return Arrays.asList(TestViews.texts(view).split("\n"));
    }
}
