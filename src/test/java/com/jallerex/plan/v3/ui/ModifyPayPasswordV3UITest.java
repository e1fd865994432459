/*
 * Tests the pay password screens against a local server, with a user who starts with pay password
 * 123456. The current-password field stays hidden until the see button is tapped. Wrong lengths
 * are refused with a toast before any request; a wrong current password gets the server's error
 * toast. The old settings screen changes the password too. The forgot path resets it with the
 * texted code, a wrong code gives a failure toast, and an expired token shows the server's message
 * while the screen stays open. Asserts read the server's user record, which each request updates
 * in place.
 */
package com.jallerex.plan.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ForgetPayPasswordUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.UI.TrueNameIdentifyTest;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.MySettingUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class ModifyPayPasswordV3UITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test; stopServer stops it.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in, caches the profile, and returns the server's own user record, whose payPassword the
     * tests read directly.
     */
    private State.User signedIn() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        return user;
    }

    @Test
    public void theCurrentPasswordChangesIt() {
        State.User user = signedIn();
        MySettingUI settings = Robolectric.buildActivity(MySettingUI.class).setup().get();
        AppTestSupport.click(settings.findViewById(R.id.frg_my_setting_ll_pay_password));
        // Read from the settings activity's shadow, since that activity started the screen.
        Intent started = shadowOf(settings).getNextStartedActivity();
        ModifyPayPasswordV3UI ui = Robolectric.buildActivity(ModifyPayPasswordV3UI.class, started).setup().get();

        // The digits stay hidden until 显示密码 shows them.
        EditText current = ui.findViewById(R.id.v3_modify_pay_current_password);
        assertTrue(current.getTransformationMethod() instanceof PasswordTransformationMethod);
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_pay_password_see));
        // The see button removes the password masking.
        assertFalse(current.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((EditText) ui.findViewById(R.id.v3_modify_pay_current_password)).setText("111111");
        ((EditText) ui.findViewById(R.id.v3_modify_pay_new_password)).setText("11223");
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_btn));
        // The five-digit password is refused at once with no request, so the toast is read without
        // waiting.
        assertEquals("请输入六位数密码", ShadowToast.getTextOfLatestToast());
        ((EditText) ui.findViewById(R.id.v3_modify_pay_new_password)).setText("112233");
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_btn));
        // The length toast already counts as one, so more than one means the server's answer has
        // arrived.
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong current password left the stored value at 123456.
        assertEquals("123456", user.payPassword);

        ((EditText) ui.findViewById(R.id.v3_modify_pay_current_password)).setText("123456");
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_btn));
        // The screen finishes only after the server accepts the change.
        AppTestSupport.waitUntil(ui::isFinishing);
        assertEquals("112233", user.payPassword);
    }

    @Test
    public void theOldSettingsScreenChangesItToo() {
        State.User user = signedIn();
        SettingUI settings = Robolectric.buildActivity(SettingUI.class).setup().get();
        // The old settings screen reuses its common title and go bar for the pay password pane:
        // the title reads 修改支付密码 and the go button reads 确定.
        AppTestSupport.click(settings.findViewById(R.id.frg_setting_rl_pay_password));
        TextView go = settings.findViewById(R.id.common_go);
        assertEquals("修改支付密码", ((TextView) settings.findViewById(R.id.common_title)).getText().toString());
        assertEquals("确定", go.getText().toString());
        ((EditText) settings.findViewById(R.id.frg_current_pay_password)).setText("123456");
        ((EditText) settings.findViewById(R.id.frg_new_pay_password)).setText("654321");
        AppTestSupport.click(go);
        AppTestSupport.waitUntil(settings::isFinishing);
        assertEquals("654321", user.payPassword);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        State.User user = signedIn();
        ModifyPayPasswordV3UI modify = Robolectric.buildActivity(ModifyPayPasswordV3UI.class).setup().get();
        AppTestSupport.click(modify.findViewById(R.id.v3_modify_pay_forget));
        Intent started = shadowOf(modify).getNextStartedActivity();
        assertEquals(ForgetPayPasswordUI.class.getName(), started.getComponent().getClassName());
        ForgetPayPasswordUI ui = Robolectric.buildActivity(ForgetPayPasswordUI.class, started).setup().get();
        assertEquals("忘记交易密码", ((TextView) ui.findViewById(R.id.common_title)).getText().toString());

        ((EditText) ui.findViewById(R.id.frg_forget_phone)).setText("13900000000");
        AppTestSupport.click(ui.findViewById(R.id.frg_forget_get_code));
        // The code is only read after the send toast, then taken from the server's record of the
        // last text sent to this phone.
        AppTestSupport.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) ui.findViewById(R.id.frg_forget_code)).setText(server.state().lastSmsCode("13900000000"));
        ((EditText) ui.findViewById(R.id.frg_forget_new_password)).setText("97531");
        AppTestSupport.click(ui.findViewById(R.id.forget_password_btn_commit));
        // The length check runs before any request, so this toast appears without waiting.
        assertEquals("请输入六位数的交易密码", ShadowToast.getTextOfLatestToast());
        ((EditText) ui.findViewById(R.id.frg_forget_new_password)).setText("975310");
        AppTestSupport.click(ui.findViewById(R.id.forget_password_btn_commit));
        AppTestSupport.waitUntil(ui::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("975310", user.payPassword);
    }

    @Test
    public void aWrongSmsCodeFailsTheReset() {
        State.User user = signedIn();
        // The screen is opened directly, so no code is requested and "000000" does not match any
        // code.
        ForgetPayPasswordUI ui = Robolectric.buildActivity(ForgetPayPasswordUI.class).setup().get();
        ((EditText) ui.findViewById(R.id.frg_forget_phone)).setText("13900000000");
        ((EditText) ui.findViewById(R.id.frg_forget_code)).setText("000000");
        ((EditText) ui.findViewById(R.id.frg_forget_new_password)).setText("975310");
        AppTestSupport.click(ui.findViewById(R.id.forget_password_btn_commit));
        // The screen closes with 重置失败 even when the reset fails, and the stored password stays
        // 123456.
        AppTestSupport.waitUntil(ui::isFinishing);
        assertEquals("重置失败", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user.payPassword);
    }

    @Test
    public void anExpiredSessionShowsTheServersMsg() {
        signedIn();
        // Replaces the cached token with a value the server does not know, so the change request
        // is rejected as a lapsed session.
        CacheUtils.putString(app, "token", "expired");
        ModifyPayPasswordV3UI ui = Robolectric.buildActivity(ModifyPayPasswordV3UI.class).setup().get();
        ((EditText) ui.findViewById(R.id.v3_modify_pay_current_password)).setText("123456");
        ((EditText) ui.findViewById(R.id.v3_modify_pay_new_password)).setText("112233");
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_btn));
        // No toast came before this submit, so the first toast is the server's answer.
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // The screen shows the server's msg and stays; nothing here posts "reloading".
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!ui.isFinishing());
    }
}
