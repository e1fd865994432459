/*
 * Robolectric tests for changing the account's phone number in ChangePhoneNumUI against a local
 * PlanServer. sendCode fills the number, asks for a code, waits for the sent toast and reads the
 * code back from the server's state. submit enters a code, commits and waits for any reply toast.
 * The tests check that toast, whether the screen finishes, what the app caches locally and which
 * number the server maps to the user.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.JiFenH5UI;

import java.net.URLDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

/** ChangePhoneNumUI from the personal-info list's phone row, an SMS code to the new number, /v2/user/update_account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Asks for a code to the number and waits until the screen says it was sent; returns the code. */
    private String sendCode(ChangePhoneNumUI ui, String phone) {
        // Clearing toasts first means the wait below can only be met by this request's reply, not
        // by an earlier toast such as the same-number refusal.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.frg_forget_phone)).setText(phone);
        AppTestSupport.click(ui.findViewById(R.id.frg_forget_get_code));
        AppTestSupport.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code comes from the server's state, since the screen never shows it.
        return server.state().lastSmsCode(phone);
    }

    private void submit(ChangePhoneNumUI ui, String code) {
        // Reset for the same reason as in sendCode: the non-null wait below must see this commit's
        // reply.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.frg_forget_code)).setText(code);
        AppTestSupport.click(ui.findViewById(R.id.forget_password_btn_commit));
        // Any toast ends the wait, because the reply may be success or one of several errors; each
        // caller asserts the text it expects.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theNewNumberWithItsCodeBecomesTheAccount() throws Exception {
        SignIn.through(app, "13900000000", "123456");
        PersonalMsgUI personal = Robolectric.buildActivity(PersonalMsgUI.class).setup().get();
        AppTestSupport.click(personal.findViewById(R.id.frg_personal_msg_ll_phone));
        // The phone row starts the activity rather than the test; building ChangePhoneNumUI from
        // this exact intent keeps whatever extras the list put on it.
        Intent opened = shadowOf(personal).getNextStartedActivity();
        assertEquals(ChangePhoneNumUI.class.getName(), opened.getComponent().getClassName());
        ChangePhoneNumUI ui = Robolectric.buildActivity(ChangePhoneNumUI.class, opened).setup().get();
        EditText phone = (EditText) ui.findViewById(R.id.frg_forget_phone);
        phone.setText("13900000000");
        AppTestSupport.click(ui.findViewById(R.id.frg_forget_get_code));
        // This toast is read with no wait, so asking for a code to the account's own number is
        // refused on the screen before any request.
        assertEquals("新手机号码不能与原来的相同.", ShadowToast.getTextOfLatestToast());
        // A number that already has an account is refused by the server.
        submit(ui, sendCode(ui, "13800000000"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        String code = sendCode(ui, "13600000006");
        // The wrong code only has to differ from the real one: 111111 if the server sent 000000,
        // 000000 otherwise.
        submit(ui, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit(ui, code);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.isFinishing());
        assertEquals("13600000006", ToolsUtils.loadUserBean().account);
        // The old number no longer finds a user, and the new number finds the same nickname, so
        // the existing account was renamed rather than a new one created.
        assertNull(server.state().userByPhone("13900000000"));
        assertEquals("持仓用户", server.state().userByPhone("13600000006").nickname);
        // The points page is handed the new number.
        JiFenH5UI points = Robolectric.buildActivity(JiFenH5UI.class,
                new Intent(app, JiFenH5UI.class).putExtra("url", server.baseUrl() + "/page/score.html")).setup().get();
        points.onload("积分商城");
        // onload is called directly; the page hands data over by loading a javascript: URL into
        // the WebView, which the test waits for and then URL-decodes to find the JSON phone field.
        AppTestSupport.waitUntil(() -> String.valueOf(shadowOf((WebView) points.findViewById(R.id.webView)).getLastLoadedUrl()).startsWith("javascript:"));
        String connect = URLDecoder.decode(shadowOf((WebView) points.findViewById(R.id.webView)).getLastLoadedUrl(), "UTF-8");
        assertTrue(connect, connect.contains("\"phone\":\"13600000006\""));
    }

    @Test
    public void theNumberChangesWithNoCachedProfile() {
        AppTestSupport.logIn(app, server, "13900000000"); // the session only, no userInfo cached
        ChangePhoneNumUI ui = Robolectric.buildActivity(ChangePhoneNumUI.class).setup().get();
        // Without a cached profile, success stores the new number under the "telphone" cache key
        // checked below.
        submit(ui, sendCode(ui, "13600000008"));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.isFinishing());
        assertEquals("13600000008", com.jallerex.plan.utils.CacheUtils.getString(app, "telphone"));
    }

    @Test
    public void anExpiredSessionShowsTheServersMsg() {
        SignIn.through(app, "13900000000", "123456");
        // Closing the session behind the cached token makes the server refuse the commit. The
        // toast then carries the server's message, and the server keeps the old number.
        server.state().closeSession(com.jallerex.plan.utils.CacheUtils.getString(app, "token"));
        ChangePhoneNumUI ui = Robolectric.buildActivity(ChangePhoneNumUI.class).setup().get();
        submit(ui, sendCode(ui, "13600000007"));
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000000", server.state().userByPhone("13900000000").phone);
    }
}
