/*
 * Binds and unbinds bank cards through ManageBankCardUI and checks the server's card list. The
 * server is started as a field initialiser, so every test instance gets its own, stopped by
 * stopServer. signedIn signs in, can empty the card list, and caches the user under the session
 * token. Every card change passes a notice dialog that confirmNotice closes. Unbinding starts
 * PayPasswordUI for a result: the test builds that screen, types the password, and passes its
 * result back with receiveResult. The server then decides whether the card goes.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.TrueNameIdentifyTest;
import com.jallerex.plan.utils.CacheUtils;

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

@RunWith(RobolectricTestRunner.class)
public class ManageBankCardUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    private State.User signedIn(boolean withCard) {
        // The seeded holder has one card (bank:102, ending 3445).
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // Clearing the server's list makes the screen load with no cards, for the binding test.
        if (!withCard) {
            user.cards.clear();
        }
        // The token is the one logIn cached; the cached user keyed by it goes with this session.
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        return user;
    }

    /** Closes the broker's notice that precedes card changes. */
    private static void confirmNotice() {
        // Relies on the notice being the most recently shown dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        AppTestSupport.click(notice.findViewById(R.id.item_yingmi_dialog_btn));
    }

    private static ListView cardList(ManageBankCardUI ui) {
        // The list view and its adapter appear only after the cards load, so both must exist
        // before the list is returned.
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.frg_manage_band_sv) != null
                && ((ListView) ui.findViewById(R.id.frg_manage_band_sv)).getAdapter() != null);
        return ui.findViewById(R.id.frg_manage_band_sv);
    }

    /** Deletes the first card and enters the pay password on PayPasswordUI, as the user does. */
    private static PayPasswordUI unbindFirstCard(ManageBankCardUI ui, String password) {
        ListView list = cardList(ui);
        // Builds the first row's view straight from the adapter instead of relying on laid-out
        // children.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Only the bank name and card ending are checked; the row shows more text after them.
        assertTrue(TestViews.texts(row).startsWith("工商银行\n尾号3445\n"));
        AppTestSupport.click(row.findViewById(R.id.item_delete_tv));
        // Order of steps: delete, confirm in the alert, close the notice, then PayPasswordUI is
        // started for a result.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        confirmNotice();
        // The Intent is kept because receiveResult matches the result to this request.
        Intent started = shadowOf(ui).getNextStartedActivityForResult().intent;
        PayPasswordUI pay = Robolectric.buildActivity(PayPasswordUI.class, started).setup().get();
        String shown = TestViews.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("工商银行  尾号3445\n解绑银行卡"));
        ((EditText) ((ViewGroup) pay.findViewById(R.id.pswView)).getChildAt(0)).setText(password);
        // Typing six digits finishes the screen at once, with no further tap.
        assertTrue(pay.isFinishing());
        shadowOf(ui).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return pay;
    }

    @Test
    public void anotherCardIsBoundWithTheSmsCode() {
        State.User user = signedIn(false);
        ManageBankCardUI ui = Robolectric.buildActivity(ManageBankCardUI.class).setup().get();
        // Zero rows, because signedIn(false) emptied the server's list.
        assertEquals(0, cardList(ui).getAdapter().getCount());
        AppTestSupport.click(ui.findViewById(R.id.frg_manage_band_add_card));
        confirmNotice();

        AppTestSupport.click(ui.findViewById(R.id.frg_bind_bank_ll_choose_bank));
        TrueNameIdentifyTest.pickBank(ui, "招商银行");
        assertEquals("招商银行", ((android.widget.TextView) ui.findViewById(R.id.frg_bind_bank_tv_choose_bank)).getText().toString());
        ((EditText) ui.findViewById(R.id.frg_bind_bank_et_card_number)).setText("6225880112233445");
        AppTestSupport.click(ui.findViewById(R.id.bind_bank_btn_next));

        ((EditText) ui.findViewById(R.id.frg_identify_phone)).setText("1390000000");
        AppTestSupport.click(ui.findViewById(R.id.frg_identify_get_code));
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        ((EditText) ui.findViewById(R.id.frg_identify_phone)).setText("13900000000");
        AppTestSupport.click(ui.findViewById(R.id.frg_identify_get_code));
        // The server records the SMS code it issues, and the test types that same code.
        AppTestSupport.waitUntil(() -> server.state().lastSmsCode("13900000000") != null);
        ((EditText) ui.findViewById(R.id.frg_identify_code)).setText(server.state().lastSmsCode("13900000000"));
        AppTestSupport.click(ui.findViewById(R.id.identify_phone_btn_commit));
        // Committing finishes the screen once the server accepts the card.
        AppTestSupport.waitUntil(ui::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, user.cards.size());
        // The stored payment type follows the bank picked above, and the number is the one typed.
        assertEquals("bank:308", user.cards.get(0).paymentType);
        assertEquals("6225880112233445", user.cards.get(0).paymentNo);
    }

    @Test
    public void aCardIsUnboundWithThePayPassword() {
        State.User user = signedIn(true);
        ManageBankCardUI ui = Robolectric.buildActivity(ManageBankCardUI.class).setup().get();
        unbindFirstCard(ui, "123456");
        // Waits for both the server's list and the reloaded screen list to be empty.
        AppTestSupport.waitUntil(() -> user.cards.isEmpty() && cardList(ui).getAdapter().getCount() == 0);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAtTheUnbinding() {
        State.User user = signedIn(true);
        ManageBankCardUI ui = Robolectric.buildActivity(ManageBankCardUI.class).setup().get();
        PayPasswordUI pay = unbindFirstCard(ui, "654321");
        // PayPasswordUI returns RESULT_OK with the typed password whether or not it is right; the
        // server does the check.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("654321", shadowOf(pay).getResultIntent().getStringExtra("payPassword"));
        AppTestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the card stays, both on the server and in the reloaded list.
        assertEquals(1, user.cards.size());
        assertEquals(1, cardList(ui).getAdapter().getCount());
    }
}
