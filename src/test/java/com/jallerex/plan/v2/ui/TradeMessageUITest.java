package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The broker holding: from the self-select account's broker row to TradeMessageUI, then buying more. */
@RunWith(RobolectricTestRunner.class)
public class TradeMessageUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensTheBrokerHoldingFromTheAccountAndBuysMore() throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TradeTestSupport.cacheProfile(app, server);
        // The broker buy (FundMarkFundMessageTest runs it through the purchase page).
        TradeTestSupport.buyFromWallet(app, server, user, "/v3/securities/trade/buy_securities", "SF0001", "2000");

        SelfLiCaiAccountUI account = Robolectric.buildActivity(SelfLiCaiAccountUI.class).setup().get();
        ListView list = ((StickyListHeadersListView) account.findViewById(R.id.frg_self_licai_account_listview)).getWrappedList();
        // The chart header, the two funds, the broker product and the footer.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        String row = TestViews.texts(list.getAdapter().getView(3, null, list));
        // A holding bought today is new: no return yet.
        assertTrue(row, row.contains("自选券商") && row.contains("华信鑫享90天收益凭证") && row.contains("(SF0001)")
                && row.contains("2000.00\n") && row.contains("\n--\n"));
        list.performItemClick(null, 3, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeMessageUI.class.getName(), next.getComponent().getClassName());

        TradeMessageUI holding = Robolectric.buildActivity(TradeMessageUI.class, next).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(holding.getWindow().getDecorView()).contains("￥2000.00"));
        String shown = TestViews.texts(holding.getWindow().getDecorView());
        // 2000 at 4.5% a year for 90 days; the term runs from the workday after the trade day.
        assertTrue(shown, shown.contains("华信鑫享90天收益凭证") && shown.contains("4.50%") && shown.contains("￥22.19")
                && shown.matches("(?s).*90天\\(9\\d天后到期\\).*") && shown.contains("买入"));
        AppTestSupport.click(holding.findViewById(R.id.item_left_btn));
        assertEquals("该基金当前未开放卖出", ShadowToast.getTextOfLatestToast());

        // The holding's trades: the buy, paid from the wallet of the card.
        AppTestSupport.click(holding.findViewById(R.id.item_trade_record));
        Intent trades = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleFundTradeUI.class.getName(), trades.getComponent().getClassName());
        ActivityController<SingleFundTradeUI> tradeList = Robolectric.buildActivity(SingleFundTradeUI.class, trades).setup();
        AppTestSupport.waitUntil(() -> TestViews.texts(tradeList.get().getWindow().getDecorView()).contains("2000.00"));
        // Closed, so that its list does not reload (and toast) on the next test's "msg_update".
        tradeList.pause().stop().destroy();

        AppTestSupport.click(holding.findViewById(R.id.item_right_btn));
        if (shadowOf(app).peekNextStartedActivity() == null) { // the platform notice, shown once
            AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.item_yingmi_dialog_btn));
        }
        Intent purchase = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), purchase.getComponent().getClassName());
        assertEquals("isBroker", purchase.getStringExtra("isBroker"));
        SelfFundMsgBean bean = (SelfFundMsgBean) purchase.getSerializableExtra("selfFundMsgBean");
        assertEquals("SF0001", bean.fundCode);
        assertEquals(1000, bean.personalLowestAllotAmountFirstTime, 0.001);
    }
}
