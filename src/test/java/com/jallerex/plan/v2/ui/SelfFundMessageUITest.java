/*
 * Checks the page of a fund the seeded user holds against a local plan server; the page is reached
 * by tapping row 1 of the self-managed account list. openHeldFund logs in, waits for the account
 * list's four entries, taps the fund row and builds the started page from its intent. One test
 * reads the returns shown and follows the trade-record link into that fund's trade list. The other
 * swaps the server's fund endpoint for a wrapper that drops the detail entry, then checks that the
 * plan row is disabled and starts nothing.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import planserver.Endpoint;
import planserver.PlanServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A fund held, opened from the self-managed account, with its returns and the way to its trades. */
@RunWith(RobolectricTestRunner.class)
public class SelfFundMessageUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in the user holding 110022 and opens its page from the 自选理财账户 account's rows. */
    private SelfFundMessageUI openHeldFund() {
        AppTestSupport.logIn(app, server, "13900000000");
        SelfLiCaiAccountUI account = Robolectric.buildActivity(SelfLiCaiAccountUI.class).setup().get();
        ListView rows = ((StickyListHeadersListView) account.findViewById(R.id.frg_self_licai_account_listview)).getWrappedList();
        // The four entries are the chart header, two funds and the footer, so position 1 is the
        // first fund, 110022.
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        rows.performItemClick(null, 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfFundMessageUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SelfFundMessageUI.class, next).setup().get();
    }

    @Test
    public void fundHeldShowsItsReturnsAndLeadsToItsTrades() {
        SelfFundMessageUI screen = openHeldFund();

        assertEquals("长盈成长混合", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        TextView nav = screen.findViewById(R.id.frg_self_fund_msg_latest_value);
        AppTestSupport.waitUntil(() -> "1.8620".equals(nav.getText().toString()));
        // 1000 shares at 1.862 (1.847 the day before), 1700 paid in.
        assertEquals("1000.00份", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_accmulate_earn)).getText().toString());
        // Traced from those figures: 1000 × 1.862 = 1862; yesterday's gain is 1000 × (1.862 −
        // 1.847) = 15.00; the held gain is 1862 − 1700 = 162.00; and 162 / 1700 ≈ 9.53%.
        assertEquals("15.00", ((TextView) screen.findViewById(R.id.frg_self_yesterday_earn)).getText().toString());
        assertEquals("162.00元", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_hold_earn)).getText().toString());
        assertEquals("9.53%", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_hold_rate)).getText().toString());
        assertEquals("开启定投", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_tv_plan)).getText().toString());

        AppTestSupport.click(screen.findViewById(R.id.frg_self_fund_msg_trade_record));
        Intent trades = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleFundTradeUI.class.getName(), trades.getComponent().getClassName());
        // The trade link passes the fund as a serialized SelfFundMsgBean under selfFundMsgBean,
        // and the trade list screen is built from that same intent.
        assertEquals("110022", ((SelfFundMsgBean) trades.getSerializableExtra("selfFundMsgBean")).fundCode);
        // The fund's trades (/v2/trade/order/order_fund_list): the seeded buy of 1700, not the other fund's.
        SingleFundTradeUI list = Robolectric.buildActivity(SingleFundTradeUI.class, trades).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(list.getWindow().getDecorView()).contains("1700.00"));
        String shown = TestViews.texts(list.getWindow().getDecorView());
        // 500.00 belongs to the other fund's buy, so its absence shows the list holds only
        // 110022's trades.
        assertTrue(shown, shown.contains("长盈成长混合") && !shown.contains("500.00"));
    }

    @Test
    public void aFundReplyWithoutItsDetailLeavesThePlanRowUntappable() {
        // The server leaves the fund's detail out of its answer; histories and plans still come.
        AtomicBoolean answered = new AtomicBoolean();
        // Keeps the original handler so the wrapper can delegate to it and change only its reply
        // map.
        Endpoint fund = server.endpoints().get("/v2/account/fund");
        server.endpoints().put("/v2/account/fund", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) fund.handle(req);
            // Only detail is removed, so the rest of the reply is left as the original handler
            // returned it; the flag records that the altered reply was produced.
            data.remove("detail");
            answered.set(true);
            return data;
        });
        SelfFundMessageUI screen = openHeldFund();
        AppTestSupport.waitUntil(answered::get);
        // Waiting for all answers, not just this one, lets the page's other loads finish before
        // the plan row is checked.
        AppTestSupport.waitForAllAnswers();

        View plan = screen.findViewById(R.id.frg_self_fund_msg_plan);
        AppTestSupport.tap(plan);
        assertFalse("the plan row takes taps", plan.isEnabled());
        // The tap is still delivered, so the test requires both a disabled row and no activity
        // started from the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
