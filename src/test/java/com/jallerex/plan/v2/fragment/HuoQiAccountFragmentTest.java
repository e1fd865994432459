/*
 * Tests the wallet screen HuoQiAccountUI and the top-up and withdrawal screens reached from its
 * card row, against a PlanServer created for each test and stopped after it. openWalletRow builds
 * the screen, waits until the list adapter holds more than one row, then returns row 1, the card
 * row. open checks that the last started Intent names the expected screen and builds that screen.
 * Each test signs in first, then checks what the screens show and the server's wallet shares after
 * a payment.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.PlanWalletTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.v2.ui.GetYingMiBaoUI;
import com.jallerex.plan.v2.ui.HuoQiAccountUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.v2.ui.WalletDayRoeUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The wallet page and, from its card row, top-up and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class HuoQiAccountFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this initializer gives every test its
     * own server.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the wallet page and waits for the card row; returns the row's view. */
    private View openWalletRow(HuoQiAccountUI[] page) {
        // The array hands the built activity back to the caller alongside the returned row view.
        page[0] = Robolectric.buildActivity(HuoQiAccountUI.class).setup().get();
        ListView list = page[0].findViewById(R.id.frg_huoqi_licai_account_listview);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // getView with a null convertView inflates a fresh view for row 1, which the tests read
        // and click instead of an on-screen child.
        return list.getAdapter().getView(1, null, list);
    }

    private <T> T open(Class<T> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The raw Class cast is needed because buildActivity wants an Activity subclass while T is
        // unbounded; the callers pass activity classes.
        return (T) Robolectric.buildActivity((Class) screen, next).setup().get();
    }

    @Test
    public void walletPage_showsBalanceEarningsAndTheDailyEarnings() throws Exception {
        PlanWalletTestSupport.signIn(app, server);
        HuoQiAccountUI[] page = new HuoQiAccountUI[1];
        View row = openWalletRow(page);
        // The signed-in user holds 3000 in the wallet, shown with two decimals.
        assertEquals("3000.00", ((TextView) page[0].findViewById(R.id.frg_sum_huoqi_account)).getText().toString());
        String rowTexts = TestViews.texts(row);
        assertTrue(rowTexts, rowTexts.contains("工商银行") && rowTexts.contains("尾号3445") && rowTexts.contains("可用余额3000.00"));
        assertEquals("0.26", ((TextView) page[0].findViewById(R.id.frg_self_yesterday_earn)).getText().toString());
        assertEquals("3.180%", ((TextView) page[0].findViewById(R.id.frg_self_yesterday_rose)).getText().toString());
        assertEquals("45.67", ((TextView) page[0].findViewById(R.id.frg_self_sum_earn)).getText().toString());
        // A holder sees the account, not the empty state's 马上充值.
        assertFalse(TestViews.texts(page[0].getWindow().getDecorView()).contains("马上充值"));

        // This click leads to the daily earnings screen, which open builds from the recorded
        // Intent.
        AppTestSupport.click(page[0].findViewById(R.id.frg_self_account));
        WalletDayRoeUI days = open(WalletDayRoeUI.class);
        ListView dayList = days.findViewById(R.id.act_single_po_dayroe_listview);
        AppTestSupport.waitUntil(() -> dayList.getAdapter() != null && dayList.getAdapter().getCount() > 1);
        // Row 1 of the daily list is checked for the day and the same 0.26 shown as yesterday's
        // earnings on the wallet page.
        String dayTexts = TestViews.texts(dayList.getAdapter().getView(1, null, dayList));
        assertTrue(dayTexts, dayTexts.contains("2024-06-14") && dayTexts.contains("0.26"));
    }

    @Test
    public void topUp_fromTheCardRow_raisesTheBalanceByTheAmount() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        HuoQiAccountUI[] page = new HuoQiAccountUI[1];
        AppTestSupport.click(openWalletRow(page).findViewById(R.id.item_huoqi_account_put));
        CurrentBaoPayUI pay = open(CurrentBaoPayUI.class);
        TextView fund = pay.findViewById(R.id.act_type_of_huo_qi_bao);
        // The fund name arrives from the server, so the wait is for its code before the exact text
        // is compared.
        AppTestSupport.waitUntil(() -> fund.getText().toString().contains("000001"));
        assertEquals("稳盈货币A(000001)", fund.getText().toString());

        ((EditText) pay.findViewById(R.id.frg_first_buy_et_single_buy)).setText("500");
        AppTestSupport.click(pay.findViewById(R.id.frg_first_buy_btn_confirm_buy));
        // Enters the payment password; the screen finishes once the top-up is done, which the next
        // line waits for.
        PlanWalletTestSupport.pay(pay, "123456");
        AppTestSupport.waitUntil(pay::isFinishing);
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeRecordMsgUI.class.getName(), record.getComponent().getClassName());
        String shown = TradeTestSupport.recordShown(record);
        assertTrue(shown, shown.contains("充值") && shown.contains("¥ 500.00"));
        // Reads the server's state directly: 3000 + 500 = 3500 shares, within 0.001.
        assertEquals(3500, user.wallet.shares, 0.001);
        // The wallet page reloads on "huoqibao_update" and shows the new balance.
        TextView sum = page[0].findViewById(R.id.frg_sum_huoqi_account);
        // The page does not update at once, so the wait polls the balance text.
        AppTestSupport.waitUntil(() -> "3500.00".equals(sum.getText().toString()));
    }

    @Test
    public void withdraw_fromTheCardRow_lowersTheBalance_moreThanTheBalanceIsRefused() throws Exception {
        State.User user = PlanWalletTestSupport.signIn(app, server);
        HuoQiAccountUI[] page = new HuoQiAccountUI[1];
        AppTestSupport.click(openWalletRow(page).findViewById(R.id.item_huoqi_account_get));
        GetYingMiBaoUI get = open(GetYingMiBaoUI.class);
        EditText amount = get.findViewById(R.id.get_yingmibao_input_money);
        assertEquals("最大取现金额3000.00", amount.getHint().toString());

        // One cent over the 3000.00 maximum is refused with a toast before any payment step.
        amount.setText("3000.01");
        AppTestSupport.click(get.findViewById(R.id.frg_get_yingmibao_commit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        amount.setText("1200");
        AppTestSupport.click(get.findViewById(R.id.frg_get_yingmibao_commit));
        PlanWalletTestSupport.pay(get, "123456");
        AppTestSupport.waitUntil(get::isFinishing);
        String shown = TradeTestSupport.recordShown(shadowOf(app).getNextStartedActivity());
        assertTrue(shown, shown.contains("取现") && shown.contains("¥ 1200.00"));
        // 3000 - 1200 = 1800 shares are left on the server.
        assertEquals(1800, user.wallet.shares, 0.001);
    }
}
