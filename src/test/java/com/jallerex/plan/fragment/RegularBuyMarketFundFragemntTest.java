/*
 * Tests creating a fund plan from a held fund's page. The test fetches the account's fund list
 * from the server, keeps the row for 000286, and opens SelfFundMessageUI with that row. Its
 * regular-buy button starts FundMarkFundMessage, where a low amount is refused and 300 is paid.
 * The test then checks the plan on the server and the plan page that opens, using the default
 * monthly schedule.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.v2.ui.SelfFundMessageUI;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** Creating a fund plan from a held fund's page: amount, default monthly day, payment, pay password. */
@RunWith(RobolectricTestRunner.class)
public class RegularBuyMarketFundFragemntTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void createFundPlan_fromTheHeldFundsPage_opensTheNewPlan_aTooSmallAmountIsRefused() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        // The held fund as the self-select account lists it (the row the user taps).
        JSONArray funds = PlanWalletTestSupport.call(app, server, "/v3/account/fund/get_fund_all")
                .getJSONObject("data").getJSONArray("funds");
        MyHoldPoAndFundBean held = null;
        for (int i = 0; i < funds.length(); i++) {
            if ("000286".equals(funds.getJSONObject(i).getString("fundCode"))) {
                held = new Gson().fromJson(funds.getJSONObject(i).toString(), MyHoldPoAndFundBean.class);
            }
        }
        SelfFundMessageUI fundPage = Robolectric.buildActivity(SelfFundMessageUI.class,
                new Intent(app, SelfFundMessageUI.class).putExtra("fundBean", held)).setup().get();
        // The detail view being enabled is the sign that the fund page has finished loading; the
        // buy button is used only after that.
        AppTestSupport.waitUntil(() -> fundPage.findViewById(R.id.frg_self_fund_msg_detail).isEnabled());
        AppTestSupport.click(fundPage.findViewById(R.id.frg_self_fund_msg_btn_reglar_buy));
        // The click starts the next activity without waiting, so the intent is read straight away.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        FundMarkFundMessage buy = Robolectric.buildActivity(FundMarkFundMessage.class, next).setup().get();
        TextView bank = buy.findViewById(R.id.frg_buy_group_tv_band);
        AppTestSupport.waitUntil(() -> "工商银行".equals(bank.getText().toString()));
        assertEquals("安心纯债A(000286)", ((TextView) buy.findViewById(R.id.frg_buy_group_title)).getText().toString());

        EditText amount = buy.findViewById(R.id.frg_buy_group_et_month_buy);
        amount.setText("50");
        AppTestSupport.click(buy.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        // 50 is refused and 300 is accepted for this fund, so its minimum lies between the two.
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());

        amount.setText("300");
        AppTestSupport.click(buy.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        PlanWalletTestSupport.pay(buy, "123456");
        // The buy screen finishes after the payment, so by then the plan exists on the server and
        // the next activity has been started.
        AppTestSupport.waitUntil(buy::isFinishing);
        State.Plan plan = user.plans.get(0);
        assertEquals("000286", plan.code);
        assertEquals(300, plan.tradeAmount, 0.001);
        // No frequency was chosen, so the default gives intervalTimeUnit 2, where the weekly case
        // in the portfolio test gave 1.
        assertEquals(2, plan.intervalTimeUnit);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RegulartPlanMsgUI.class.getName(), opened.getComponent().getClassName());
        RegulartPlanMsgUI planPage = Robolectric.buildActivity(RegulartPlanMsgUI.class, opened).setup().get();
        AppTestSupport.waitUntil(() -> TestViews.texts(planPage.getWindow().getDecorView()).contains("300.00元"));
        String texts = TestViews.texts(planPage.getWindow().getDecorView());
        // The day is read from the stored plan because this test does not choose it, and the
        // page's label must match that day.
        assertTrue(texts, texts.contains("安心纯债A(000286)") && texts.contains("每月" + plan.sendDay + "号投:")
                && texts.contains("确定"));
    }
}
