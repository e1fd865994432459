/*
 * Tests creating a weekly portfolio plan in BuyGroupUI with switchBuy 3. myGroupBean turns the
 * server catalog's portfolio into the JSON that BuyGroupUI reads from its extras. The test waits
 * for the bank card to load, sees a low amount refused, picks a weekly day from a dialog, and
 * pays. It then checks the plan on the server and the texts of the plan page that opens.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.Catalog;
import planserver.PlanServer;
import planserver.State;

/** Creating a portfolio plan: BuyGroupUI with switchBuy 3, as a held portfolio's page opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegularBuyGroupFundFragemntTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** The portfolio as SinglePoMsgFragment hands it on (MyGroupBean keys). */
    private String myGroupBean(String poCode) {
        // Each part of the portfolio becomes a map of code, name and percent, and the fund name is
        // looked up in the catalog by the part's fund code.
        Catalog c = server.state().catalog;
        Catalog.Portfolio p = c.portfolio(poCode);
        List<Object> funds = new ArrayList<>();
        for (Catalog.Part part : p.composition) {
            Map<String, Object> fund = new HashMap<>();
            fund.put("fundCode", part.fundCode);
            fund.put("fundName", c.fund(part.fundCode).fundName);
            fund.put("percent", part.percent);
            funds.add(fund);
        }
        Map<String, Object> po = new HashMap<>();
        po.put("poCode", p.poCode);
        po.put("poName", p.poName);
        po.put("level", p.level);
        // The catalog's minBuyAmount goes out under the key personalLowestBuyAmount; the buy
        // screen checks the entered amount against a minimum.
        po.put("personalLowestBuyAmount", p.minBuyAmount);
        // The first character of the risk level is dropped and the rest is parsed as an int, so
        // the value must be one leading character followed by digits, or parsing throws
        // NumberFormatException.
        po.put("amacRisk5Level", Integer.parseInt(p.amacRisk5Level.substring(1)));
        po.put("funds", funds);
        return new Gson().toJson(po);
    }

    @Test
    public void createPortfolioPlan_weekly_opensTheNewPlan_aTooSmallAmountIsRefused() throws Exception {
        // signIn returns the server-side user, whose plans list shows what the purchase created.
        State.User user = PlanWalletTestSupport.signIn(app, server);
        Intent start = new Intent(app, BuyGroupUI.class).putExtra("myGroupBean", myGroupBean("P002"))
                .putExtra("switchBuy", 3).putExtra("path_key", "zhanghu_zh_chicang");
        BuyGroupUI buy = Robolectric.buildActivity(BuyGroupUI.class, start).setup().get();
        TextView bank = buy.findViewById(R.id.frg_buy_group_tv_band);
        // The bank name shows up once the payment card has loaded, and the buy button is only used
        // after that.
        AppTestSupport.waitUntil(() -> "工商银行".equals(bank.getText().toString()));
        assertEquals("平衡增长组合", ((TextView) buy.findViewById(R.id.frg_buy_group_title)).getText().toString());

        EditText amount = buy.findViewById(R.id.frg_buy_group_et_month_buy);
        amount.setText("500");
        // 500 is refused and 1200 is later accepted for P002, so the minimum lies somewhere
        // between the two.
        AppTestSupport.click(buy.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        assertEquals("请输入比最小金额大的金额", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(buy.findViewById(R.id.frg_rb_weekly));
        AppTestSupport.click(buy.findViewById(R.id.frg_buy_group_ll_buytime));
        ArrayList<View> found = new ArrayList<>();
        // The day picker is the latest dialog; its views are searched by text and the first match
        // for "星期3" is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "星期3", View.FIND_VIEWS_WITH_TEXT);
        AppTestSupport.click(found.get(0));
        amount.setText("1200");
        AppTestSupport.click(buy.findViewById(R.id.frg_buy_group_btn_confirm_buy));
        PlanWalletTestSupport.pay(buy, "123456");
        AppTestSupport.waitUntil(() -> !user.plans.isEmpty());
        State.Plan plan = user.plans.get(0);
        assertEquals("po", plan.kind);
        assertEquals("P002", plan.code);
        assertEquals(1200, plan.tradeAmount, 0.001);
        // Weekly is stored as intervalTimeUnit 1, and the chosen "星期3" becomes sendDay 3.
        assertEquals(1, plan.intervalTimeUnit);
        assertEquals(3, plan.sendDay);
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RegulartPlanMsgUI.class.getName(), opened.getComponent().getClassName());
        RegulartPlanMsgUI planPage = Robolectric.buildActivity(RegulartPlanMsgUI.class, opened).setup().get();
        // The amount is accepted with or without a thousands separator, so the wait does not
        // depend on the page's number format.
        AppTestSupport.waitUntil(() -> TestViews.texts(planPage.getWindow().getDecorView()).contains("1,200.00元")
                || TestViews.texts(planPage.getWindow().getDecorView()).contains("1200.00元"));
        String texts = TestViews.texts(planPage.getWindow().getDecorView());
        assertTrue(texts, texts.contains("平衡增长组合(P002)") && texts.contains("每周3投:"));
    }
}
