package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** E1: buy a fund on its purchase page (FundMarkFundMessage with FirstBuyFundFragment). */
@RunWith(RobolectricTestRunner.class)
public class FundMarkFundMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);
    private State.User user;

    @Before
    public void signIn() throws Exception {
        user = AppTestSupport.logIn(app, server, "13900000000");
        user.orders.clear(); // only this test's orders
        TradeTestSupport.cacheProfile(app, server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The purchase page as the fund page opens it after the login and identity checks (flags 13, type 1). */
    private FundMarkFundMessage openPurchase() {
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putString("fundName", "长盈成长混合");
        extras.putString("fundCode", "110022");
        extras.putDouble("personalLowestAllotAmountFirstTime", 10);
        FundMarkFundMessage ui = Robolectric.buildActivity(FundMarkFundMessage.class,
                new Intent(app, FundMarkFundMessage.class).setFlags(13).putExtras(extras)).setup().get();
        // The buy notice (/v2/message/get_msg_notice, nType 1), then the wallet as the default payment.
        TradeTestSupport.dismissNotice("申购须知");
        AppTestSupport.waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("3445"));
        return ui;
    }

    @Test
    public void buysAFundFromTheWallet() {
        FundMarkFundMessage ui = openPurchase();
        String page = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(page, page.contains("长盈成长混合(110022)") && page.contains("工商银行\n3445"));
        ((EditText) ui.findViewById(R.id.frg_first_buy_et_single_buy)).setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        String payScreen = TradeTestSupport.enterPayPassword(ui, "123456");
        assertTrue(payScreen, payScreen.contains("长盈成长混合\n500") && payScreen.contains("0.15%"));

        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeRecordMsgUI.class.getName(), record.getComponent().getClassName());
        State.Order order = user.orders.get(0);
        assertEquals(order.orderId, record.getStringExtra("orderId"));
        assertEquals("buy", order.type);
        assertEquals(500, order.amount, 0.001);
        assertEquals(0.75, order.fee, 0.001);
        assertEquals(2500, user.wallet.shares, 0.001);
        assertEquals(1000 + order.share, user.holdings.get(0).shares, 0.01);
        assertTrue(ui.isFinishing());
    }

    @Test
    public void refusesTooSmallAnAmountAndAWrongPayPassword() {
        FundMarkFundMessage ui = openPurchase();
        EditText amount = ui.findViewById(R.id.frg_first_buy_et_single_buy);
        amount.setText("5");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());

        amount.setText("500");
        AppTestSupport.click(ui.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        AppTestSupport.waitUntil(() -> shadowOf(ui).peekNextStartedActivityForResult() != null);
        TradeTestSupport.enterPayPassword(ui, "111111");
        AppTestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.orders.isEmpty());
        assertEquals(3000, user.wallet.shares, 0.001);
    }
}
