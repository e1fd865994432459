/*
 * Fills the investor-detail screen and its tax-residency sub-page against a PlanServer, then
 * checks the saved values on the server's State.User and in the locally saved UserBean. The one
 * test first clears the user's investor fields on the server and caches the user. It then opens
 * UserSafeMsgUI and picks a career, builds UserTaxMsgUI from the Intent the tax row starts and
 * fills it, and finally sets a beneficiary and saves. pick and type are the input helpers; pick
 * taps a row of the latest AlertDialog and idles the main looper so the choice takes effect before
 * the next step.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.TrueNameIdentifyTest;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class UserSafeMsgUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started per instance, and JUnit creates a new instance for each test, so each test gets its
     * own server; stopServer stops it.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picks a row of the options picker the last tap opened. */
    private static void pick(int row) {
        // The picker is the most recent AlertDialog, so pick must follow the tap that opened it.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(row);
        // Idling runs the work posted by the item click, so the chosen value shows before the next
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The text is set directly on the EditText, without key events.
     */
    private static void type(android.app.Activity ui, int id, String text) {
        ((EditText) ui.findViewById(id)).setText(text);
    }

    /** Fills the tax-residency page as a resident of another country with a tax id. */
    private static void fillTaxPage(UserTaxMsgUI tax) {
        AppTestSupport.click(tax.findViewById(R.id.question_rl_two));
        type(tax, R.id.et_frist_name, "ZHANG");
        type(tax, R.id.et_last_name, "SAN");
        // A save before the birthday is chosen is refused with a toast, which shows that the
        // birthday is checked.
        AppTestSupport.click(tax.findViewById(R.id.btn_save_msg));
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(tax.findViewById(R.id.rl_birthday_container));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (1990, 0, 1) is the 1990-01-01 birthDate asserted
        // later.
        date.updateDate(1990, 0, 1);
        AppTestSupport.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.click(tax.findViewById(R.id.rl_country_container));
        // Country row 4 is later checked as the shown country name and as the taxCountry code
        // "USA".
        pick(4);
        AppTestSupport.click(tax.findViewById(R.id.rl_has_tax_container));
        // Row 0 of the has-tax picker goes with entering a tax id in the next step.
        pick(0);
        type(tax, R.id.et_tax_id_value, "123-45-6789");
        AppTestSupport.click(tax.findViewById(R.id.rl_now_living_container));
        pick(1);
        type(tax, R.id.et_now_living_detail_value, "1 Main St, Springfield");
        AppTestSupport.click(tax.findViewById(R.id.rl_birthplace_contianer));
        pick(0);
        type(tax, R.id.et_birthplace_detail_value, "北京市东城区");
        AppTestSupport.click(tax.findViewById(R.id.btn_save_msg));
        // A complete page closes itself on save.
        assertTrue(tax.isFinishing());
    }

    @Test
    public void investorAndTaxDetailsAreSaved() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // The holder starts without investor details here.
        user.career = user.address = user.investorName = user.investorIdentityNo = "";
        user.beneficiaryName = user.beneficiaryIdentityNo = "";
        // Uses the token that logIn cached, so the cached user matches the session.
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        UserSafeMsgUI ui = Robolectric.buildActivity(UserSafeMsgUI.class).setup().get();
        TextView name = ui.findViewById(R.id.user_name);
        // Waits for the name from the server to fill the header before the other fields are read.
        AppTestSupport.waitUntil(() -> "张三".equals(name.getText().toString()));
        String shown = TestViews.texts(ui.getWindow().getDecorView());
        assertTrue(shown, shown.contains("110101199001010011") && shown.contains("13900000000")
                && shown.contains("中国") && shown.contains("其他从业人员"));

        AppTestSupport.click(ui.findViewById(R.id.rl_user_position));
        // Row 1 of the career picker shows 企业单位 and is saved on the server as career "02".
        pick(1);
        assertEquals("企业单位", ((TextView) ui.findViewById(R.id.tv_user_position)).getText().toString());

        AppTestSupport.click(ui.findViewById(R.id.rl_user_tax_msg));
        // The tax row starts UserTaxMsgUI from this screen, so the Intent is taken from the
        // screen's own shadow.
        Intent started = shadowOf(ui).getNextStartedActivity();
        UserTaxMsgUI tax = Robolectric.buildActivity(UserTaxMsgUI.class, started).setup().get();
        fillTaxPage(tax);
        // The tax page's country label is read before the parent screen saves.
        assertEquals("美国", ((TextView) tax.findViewById(R.id.tv_country_value)).getText().toString());

        // A beneficiary other than the holder, first with a bad ID number.
        AppTestSupport.click(ui.findViewById(R.id.cb_is_userself_profit));
        type(ui, R.id.et_profiter_name, "李四");
        // A ten-digit ID number is refused with the beneficiary-info toast, and the screen stays
        // open.
        type(ui, R.id.et_profiter_id, "1101051949");
        AppTestSupport.click(ui.findViewById(R.id.btn_save_msg));
        AppTestSupport.waitUntil(() -> "受益人信息不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The 18-digit number passes, and the save then finishes the screen.
        type(ui, R.id.et_profiter_id, "110105194912310038");
        AppTestSupport.click(ui.findViewById(R.id.btn_save_msg));
        AppTestSupport.waitUntil(ui::isFinishing);

        // Every value below is read from the server's record or the saved UserBean, not from the
        // screen.
        assertEquals("02", user.career);
        assertEquals("中国", user.address);
        assertEquals("张三", user.investorName);
        assertEquals("李四", user.beneficiaryName);
        assertEquals("110105194912310038", user.beneficiaryIdentityNo);
        assertEquals("USA", user.taxInfo.get("taxCountry"));
        assertEquals("ZHANG", user.taxInfo.get("englishFamliyName"));
        assertEquals("1990-01-01", user.taxInfo.get("birthDate"));
        assertEquals("1 Main St, Springfield", user.taxInfo.get("livingAddress2"));
        // nonResiFlag is "2" for this non-resident filing.
        assertEquals("2", user.taxInfo.get("nonResiFlag"));
        // The saved UserBean now reports the investor details as complete and carries the
        // beneficiary.
        assertEquals(1, ToolsUtils.loadUserBean().adequacyInfoReady);
        assertEquals("李四", ToolsUtils.loadUserBean().beneficiaryName);
    }
}
