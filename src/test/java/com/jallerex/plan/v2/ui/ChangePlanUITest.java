/*
 * Checks that a fund plan can be changed through ChangePlanUI, against a local plan server that
 * each test instance starts and that is stopped after each test. Each test signs in, creates a
 * plan through the server's API and then drives the screens under Robolectric. The first test
 * reaches the change screen from the plan's page and checks the prefilled fields and the fee ratio
 * handed to the card picker. It then saves a new amount and checks both the success dialog and the
 * plan stored on the server. The second test opens the change screen directly with a daily
 * portfolio plan and checks that it stays daily.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.bean.FixBuyFundBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import org.json.JSONObject;

import planserver.PlanServer;
import planserver.State;

/** Changing a fund plan from its page: amount and day, then the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePlanUITest {

    /**
     * JUnit builds a new instance for every test method, so these initializers give every test its
     * own server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void changePlan_fromItsPage_savesTheNewAmount() throws Exception {
        // The returned user is the server's own state, so the closing assertions read the saved
        // plan there rather than through the app.
        State.User user = PlanWalletTestSupport.signIn(app, server);
        // Interval unit 2 with send day 8 is what the change screen later shows as 每月8号, and the
        // amount sent as "300" is prefilled as "300.0".
        PlanWalletTestSupport.call(app, server, "/pl/trade/plan/create", "fundCode", "000286", "tradeAmount", "300",
                "intervalTimeUnit", "2", "sendDay", "8", "password", "123456", "paymentMethodId", "PM10000002-1");
        // The plan as the list row hands it to the plan's page.
        FixBuyFundBean row = new Gson().fromJson(PlanWalletTestSupport.call(app, server, "/pl/trade/plan/list")
                .getJSONArray("data").getJSONObject(0).toString(), FixBuyFundBean.class);
        // setup() runs create, start and resume, so the page is live before its button is read.
        RegulartPlanMsgUI page = Robolectric.buildActivity(RegulartPlanMsgUI.class,
                new Intent(app, RegulartPlanMsgUI.class).putExtra("fixBuyFundBean", row)).setup().get();
        TextView change = page.findViewById(R.id.bottom_right_btn);
        // The test clicks only once the button reads 修改, and the next lines expect that click to
        // start ChangePlanUI.
        AppTestSupport.waitUntil(() -> "修改".equals(change.getText().toString()));
        AppTestSupport.click(change);
        // getNextStartedActivity pops the recorded intent. The change screen is built from that
        // same intent, so it receives exactly the extras the plan's page put in.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangePlanUI.class.getName(), next.getComponent().getClassName());
        ChangePlanUI changeUi = Robolectric.buildActivity(ChangePlanUI.class, next).setup().get();
        EditText amount = changeUi.findViewById(R.id.frg_change_plan_et_month_buy);
        assertEquals("300.0", amount.getText().toString());
        assertEquals("每月8号", ((TextView) changeUi.findViewById(R.id.frg_change_plan_tv_buytime)).getText().toString());
        // The hint gives the plan's minimum amount, 100, formatted as a double in the same way as
        // the amount.
        assertEquals("100.0元起投", amount.getHint().toString());
        // Once the payments have loaded, changing the card hands the plan's fee ratio on to the
        // card picker (the starts recorded before it, such as this screen's own, are passed over).
        Intent[] picker = new Intent[1];
        // The click is repeated until the picker starts. Each pass drains every start recorded for
        // the change screen and keeps only the ChangeBandAndWalletUI intent.
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.click(changeUi.findViewById(R.id.frg_change_plan_tv_change_card));
            for (ShadowActivity.IntentForResult started; (started = shadowOf(changeUi).getNextStartedActivityForResult()) != null; ) {
                if (ChangeBandAndWalletUI.class.getName().equals(started.intent.getComponent().getClassName())) {
                    picker[0] = started.intent;
                }
            }
            return picker[0] != null;
        });
        // A missing extra would read as the default 0 and fail this check against 1.5.
        assertEquals(1.5, picker[0].getDoubleExtra("feeRatio", 0), 0.001);

        // Only the amount is edited, so the day must still be 8 after saving, as checked at the
        // end.
        amount.setText("800");
        AppTestSupport.click(changeUi.findViewById(R.id.frg_change_plan_btn_confirm_buy));
        PlanWalletTestSupport.pay(changeUi, "123456");
        // The AlertDialog showing means the change request has been answered.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        String shown = TestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Passing shown as the message makes a failing check print the whole dialog text; 3445 is
        // the end of the paying card's number.
        assertTrue(shown, shown.contains("定投计划修改成功") && shown.contains("定投金额800.0元") && shown.contains("尾号3445"));
        // The saved values are read from the server state: the amount is now 800 and the day is
        // still 8.
        State.Plan plan = user.plans.get(0);
        assertEquals(800, plan.tradeAmount, 0.001);
        assertEquals(8, plan.sendDay);
    }

    @Test
    public void aDailyPortfolioPlanIsShownAndSavedAsDaily() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        // A portfolio plan with interval unit 0, which is daily. The create reply's data object is
        // itself the plan in the bean's shape.
        JSONObject made = PlanWalletTestSupport.call(app, server, "/v2/trade/po/plan/create", "poCode", "P002", "tradeAmount", "1000",
                "intervalTimeUnit", "0", "sendDay", "1", "password", "123456", "paymentMethodId", "PM10000002-1");
        FixBuyFundBean daily = new Gson().fromJson(made.getJSONObject("data").toString(), FixBuyFundBean.class);
        // This screen is opened without the plan's page, so the intent carries the plan and an
        // empty mFundList itself.
        ChangePlanUI changeUi = Robolectric.buildActivity(ChangePlanUI.class, new Intent(app, ChangePlanUI.class)
                .putExtra("fixBuyFundBean", daily).putExtra("mFundList", new ArrayList<>())).setup().get();
        assertEquals("每日", ((TextView) changeUi.findViewById(R.id.frg_change_plan_tv_buytime)).getText().toString());

        // Confirming without edits submits the plan as it is, so the saved interval unit must stay
        // 0.
        AppTestSupport.click(changeUi.findViewById(R.id.frg_change_plan_btn_confirm_buy));
        PlanWalletTestSupport.pay(changeUi, "123456");
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The last plan is read because the user may already hold others from the server's data.
        assertEquals(0, user.plans.get(user.plans.size() - 1).intervalTimeUnit);
    }
}
