/*
 * Covers the password reset reached from LoginUI's forgot link. A phone number that is too short
 * is refused before any code is sent, and a valid one gets an SMS code from the local PlanServer.
 * A wrong code is then refused, and the right one sets the new password, opens MainActivity and
 * finishes the login screen. The closing SignIn check shows that the new password works for a
 * fresh sign-in.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

/** LoginUI's "forgot password" link, ForgetPasswordFragment, the signed /user/forget_password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    private void submit(LoginUI ui, String code, String password) {
        // Toasts are reset first, so the wait below ends on the reply to this submit and not on a
        // toast left from an earlier step.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.frg_forget_code)).setText(code);
        ((EditText) ui.findViewById(R.id.frg_forget_new_password)).setText(password);
        AppTestSupport.click(ui.findViewById(R.id.forget_password_btn_commit));
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theSmsCodeSetsANewPassword_aWrongCodeIsRefused() {
        // A device id is cached before LoginUI is built, so the screen finds one when it sends its
        // requests.
        CacheUtils.putString(app, "device_id", "device-1");
        LoginUI ui = Robolectric.buildActivity(LoginUI.class).setup().get();
        AppTestSupport.click(ui.findViewById(R.id.frg_login_forget));
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.act_login_fl_content) instanceof ForgetPasswordFragment);
        EditText phone = (EditText) ui.findViewById(R.id.frg_forget_phone);
        // Seven digits fail the phone-number check, and no code is requested.
        phone.setText("1380000");
        AppTestSupport.click(ui.findViewById(R.id.frg_forget_get_code));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000000");
        // Reset so that the wait below needs a new success toast, not the earlier error.
        ShadowToast.reset();
        AppTestSupport.click(ui.findViewById(R.id.frg_forget_get_code));
        AppTestSupport.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.state().lastSmsCode("13800000000");

        // The wrong code is simply different from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        submit(ui, code.equals("000000") ? "111111" : "000000", "newpass1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(ui, code, "newpass1");
        // The server's reply is shown as the literal toast "success".
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
        // The server's record now holds the new password.
        assertEquals("newpass1", server.state().userByPhone("13800000000").password);
        // A fresh sign-in with the new password also lands on MainActivity.
        assertEquals(MainActivity.class.getName(), SignIn.through(app, "13800000000", "newpass1").getComponent().getClassName());
    }
}
