/*
 * Walks the account-opening screen TrueNameIdentify through its three steps against a local
 * PlanServer. The steps are name and identity number, then a bank card with the bank picked in
 * ChoiceBandUI, then an SMS code with a pay password. Two static helpers are shared with other
 * tests: cacheUser stores the server's user info as the app would after sign-in, and pickBank
 * completes the bank choice that the screen starts for a result. The first test reaches
 * OpenAccountSuccess and checks the server's user record. The second has the server refuse a card
 * number and checks the error panel that shows the bank's conditions.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import planserver.PlanServer;
import planserver.Request;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class TrueNameIdentifyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Caches the user as /v3/account/getUserInfo gives it, as the app does after signing in. */
    public static void cacheUser(PlanServer server, String token) {
        // The server is asked directly through answer() rather than through the app's networking,
        // and the data.userInfo object of the JSON reply is mapped onto a UserBean and saved.
        String answer = server.answer(Request.of("/v3/account/getUserInfo", Collections.singletonMap("token", token), server.state()));
        String user = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("userInfo").toString();
        ToolsUtils.saveUserBean(new Gson().fromJson(user, UserBean.class));
    }

    /** Picks the row in ChoiceBandUI as started by the screen, and hands its result back. */
    public static String pickBank(Activity host, String bankName) {
        // getNextStartedActivityForResult removes the request from the queue, so it has to be the
        // latest startActivityForResult from host; the assertion checks that it targets
        // ChoiceBandUI.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ChoiceBandUI.class.getName(), started.getComponent().getClassName());
        ChoiceBandUI choice = Robolectric.buildActivity(ChoiceBandUI.class, started).setup().get();
        ListView list = choice.findViewById(R.id.act_choice_band_listview);
        // The bank list loads asynchronously, and the adapter is null or empty until it does.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = -1;
        // Every row is checked, and the last row whose text contains bankName is the one picked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (TestViews.texts(item).contains(bankName)) {
                row = i;
            }
        }
        // The row's text is returned so that callers can assert what the list showed, such as the
        // bank name and its limit line.
        String shown = TestViews.texts(list.getAdapter().getView(row, null, list));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(choice.isFinishing());
        // Robolectric does not deliver results by itself: receiveResult hands ChoiceBandUI's
        // result intent back to host as RESULT_OK, which reaches host's onActivityResult.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        return shown;
    }

    private static void type(Activity ui, int id, String text) {
        ((EditText) ui.findViewById(id)).setText(text);
    }

    @Test
    public void realNameCardAndPayPasswordOpenTheAccount() {
        State.User user = AppTestSupport.logIn(app, server, "13800000000");
        cacheUser(server, CacheUtils.getString(app, "token"));
        // MyMessageFragment opens this screen for a signed-in user without identityNo.
        TrueNameIdentify ui = Robolectric.buildActivity(TrueNameIdentify.class).setup().get();
        // Opening the screen fetches the bank resources; the test waits for the cached version to
        // become "1", reading "0" when it is unset.
        AppTestSupport.waitUntil(() -> "1".equals(CacheUtils.getString(app, "bank_res_version", "0")));
        assertTrue(CacheUtils.getString(app, "bank_res_json").contains("bank:308"));

        type(ui, R.id.frg_identify_username, "李四");
        // This number differs from the accepted one below in only two digits, and it is refused
        // with the format toast.
        type(ui, R.id.frg_identify_id_number, "110105194913310038");
        AppTestSupport.click(ui.findViewById(R.id.identify_btn_next));
        assertEquals("您输入的身份证格式不正确", ShadowToast.getTextOfLatestToast());
        type(ui, R.id.frg_identify_id_number, "110105194912310038");
        AppTestSupport.click(ui.findViewById(R.id.identify_btn_next));

        AppTestSupport.click(ui.findViewById(R.id.frg_bind_bank_ll_choose_bank));
        // The returned text is the bank name and then its limit line, each ending in a newline as
        // TestViews.texts joins them.
        assertEquals("工商银行\n单笔限额5万,单月累计限额150万\n", pickBank(ui, "工商银行"));
        type(ui, R.id.frg_bind_bank_et_card_number, "6222020200112233445");
        type(ui, R.id.frg_bind_bank_et_phone, "13812345678");
        AppTestSupport.click(ui.findViewById(R.id.bind_bank_btn_next));
        // The commit button exists only once the code step is shown, which happens after the
        // server reports that the SMS was sent.
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.identify_phone_btn_commit) != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        // lastSmsCode reads the code the server generated for the card's phone, not for the login
        // phone.
        type(ui, R.id.frg_identify_code, server.state().lastSmsCode("13812345678"));
        type(ui, R.id.frg_identify_pay_password, "246810");
        // A repeat that does not match is refused with a toast, and the test then corrects it.
        type(ui, R.id.frg_identify_pay_repassword, "246801");
        AppTestSupport.click(ui.findViewById(R.id.identify_phone_btn_commit));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(ui, R.id.frg_identify_pay_repassword, "246810");
        AppTestSupport.click(ui.findViewById(R.id.identify_phone_btn_commit));
        AppTestSupport.waitUntil(ui::isFinishing);

        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(OpenAccountSuccess.class.getName(), next.getComponent().getClassName());
        OpenAccountSuccess success = Robolectric.buildActivity(OpenAccountSuccess.class, next).setup().get();
        String shown = TestViews.texts(success.getWindow().getDecorView()).toString();
        // The success screen greets the user by the typed name and shows the picked bank with the
        // card's last four digits, 3445.
        assertTrue(shown, shown.contains("李四,恭喜您,基金账户开户成功") && shown.contains("工商银行(尾号3445)"));
        assertEquals("110105194912310038", user.identityNo);
        assertEquals("246810", user.payPassword);
        // The picked bank is stored as paymentType bank:102 on the server's card record, together
        // with the card's phone.
        assertEquals("bank:102", user.cards.get(0).paymentType);
        assertEquals("13812345678", user.cards.get(0).phone);
        // isPassword 1 in the locally saved user bean shows that the pay password was recorded.
        assertEquals(1, ToolsUtils.loadUserBean().isPassword);
    }

    @Test
    public void aRefusedCardShowsTheServersMsgWithTheBanksConditions() {
        AppTestSupport.logIn(app, server, "13800000000");
        // A first visit caches the banks' conditions; the card step reads them when it opens.
        Robolectric.buildActivity(TrueNameIdentify.class).setup();
        AppTestSupport.waitUntil(() -> !CacheUtils.getString(app, "bank_res_json").isEmpty());
        TrueNameIdentify ui = Robolectric.buildActivity(TrueNameIdentify.class).setup().get();
        type(ui, R.id.frg_identify_username, "李四");
        type(ui, R.id.frg_identify_id_number, "110105194912310038");
        AppTestSupport.click(ui.findViewById(R.id.identify_btn_next));
        AppTestSupport.click(ui.findViewById(R.id.frg_bind_bank_ll_choose_bank));
        pickBank(ui, "招商银行");
        // The server refuses a four-digit card number, and the panel becomes visible with the
        // server's message and the conditions for the picked bank.
        type(ui, R.id.frg_bind_bank_et_card_number, "6225");
        type(ui, R.id.frg_bind_bank_et_phone, "13812345678");
        AppTestSupport.click(ui.findViewById(R.id.bind_bank_btn_next));
        View panel = ui.findViewById(R.id.frg_bind_bank_error_contain);
        AppTestSupport.waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        String shown = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(shown, shown.contains("银行卡号格式不正确") && shown.contains("招商银行开户条件"));
        // The refusal leaves no card on the server's user.
        assertTrue(server.state().userByPhone("13800000000").cards.isEmpty());
    }
}
