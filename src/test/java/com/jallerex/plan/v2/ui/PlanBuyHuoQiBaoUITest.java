/*
 * Follows a recurring wallet top-up from setup to pause against a local plan server. The wallet
 * account page's list row at position 1 holds the plan button. The next helper checks and builds
 * each screen the app starts, and pick taps an entry in the latest action sheet. The test first
 * gets a refusal for 50, then sets 200 on day 15 and pays, and checks the created plan both in the
 * server state and on its detail page. Finally it reopens the plan from the reloaded wallet row
 * and pauses it.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The recurring wallet top-up: set up from the wallet page's card row, then paused on its page. */
@RunWith(RobolectricTestRunner.class)
public class PlanBuyHuoQiBaoUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    private static View walletRow(HuoQiAccountUI page) {
        ListView list = page.findViewById(R.id.frg_huoqi_licai_account_listview);
        // Waits until the list has more than one entry, then returns a view built anew for
        // position 1 on each call; callers query it again rather than keep it.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list.getAdapter().getView(1, null, list);
    }

    /**
     * Fails unless the next started intent targets the screen, then builds, starts and resumes
     * that activity with the intent. The raw Class cast lets one helper return any activity type.
     */
    private static <T> T next(Application app, Class<T> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, next).setup().get();
    }

    /** Clicks the entry of the action sheet that shows the text. */
    private static void pick(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first view whose text matches; when nothing matches, get(0) throws and fails
        // the test.
        AppTestSupport.click(found.get(0));
    }

    @Test
    public void recurringTopUp_isSetUpFromTheCardRowAndPausedOnItsPage() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        HuoQiAccountUI page = Robolectric.buildActivity(HuoQiAccountUI.class).setup().get();
        AppTestSupport.click(walletRow(page).findViewById(R.id.item_huoqi_plan_buy));
        PlanBuyHuoQiBaoUI plan = next(app, PlanBuyHuoQiBaoUI.class);
        ((EditText) plan.findViewById(R.id.frg_first_buy_et_single_buy)).setText("50");
        AppTestSupport.click(plan.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        // The 50 entry is refused with this toast, and the test retries with a new amount on the
        // same screen.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) plan.findViewById(R.id.frg_first_buy_et_single_buy)).setText("200");
        AppTestSupport.click(plan.findViewById(R.id.frg_huoqi_plan_ll_buytime));
        pick("15号");
        AppTestSupport.click(plan.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        PlanWalletTestSupport.pay(plan, "123456");
        // The plan screen finishes itself after a successful payment. Only then is the new plan
        // read from the server state, as the first entry of the user's plan list.
        AppTestSupport.waitUntil(plan::isFinishing);
        State.Plan created = user.plans.get(0);
        assertEquals("wallet", created.kind);
        assertEquals(200, created.tradeAmount, 0.001);
        assertEquals(15, created.sendDay);
        WalletPlanDetailUI detail = next(app, WalletPlanDetailUI.class);
        AppTestSupport.waitUntil(() -> "200.00元".equals(((TextView) detail.findViewById(R.id.item_plan_money)).getText().toString()));
        // The detail screen opened right after creation shows 确定 on its right button.
        assertEquals("确定", ((TextView) detail.findViewById(R.id.bottom_right_btn)).getText().toString());

        // The wallet page reloads and its row now shows the plan; its plan button opens the plan's page.
        AppTestSupport.waitUntil(() -> TestViews.texts(walletRow(page)).contains("每月15号投200.00元"));
        // Reopening the plan from the wallet row, not from the earlier detail screen, checks that
        // the row's plan button leads to the existing plan.
        AppTestSupport.click(walletRow(page).findViewById(R.id.item_huoqi_plan_buy));
        WalletPlanDetailUI planPage = next(app, WalletPlanDetailUI.class);
        AppTestSupport.waitUntil(() -> "暂停".equals(((TextView) planPage.findViewById(R.id.bottom_mid_btn)).getText().toString()));
        AppTestSupport.click(planPage.findViewById(R.id.bottom_mid_btn));
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        PlanWalletTestSupport.pay(planPage, "123456");
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("暂停成功"));
        // The server state turns to P as soon as the pause succeeds, before the page label is
        // checked.
        assertEquals("P", created.status);
        // A load the page sent before the pause may answer after it; the reload the pause starts shows 暂停.
        AppTestSupport.waitUntil(() -> "暂停".equals(((TextView) planPage.findViewById(R.id.item_plan_state)).getText().toString()));
    }
}
