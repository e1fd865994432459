/*
 * Drives the login screen in Robolectric against a local PlanServer: the form is filled in,
 * submitted, and the test waits until either a next activity has been started or a toast has
 * appeared. The helper open seeds a device id and builds LoginUI from the given intent, so intent
 * flags and extras choose the form and the screen that follows a login. The helper login clears
 * the toast record before it submits, so the wait can only end on this attempt's outcome. The
 * tests check what is cached after a login, that malformed phone numbers never reach the server,
 * how flags and extras resume an interrupted purchase, and that a newly registered account can
 * then log in.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.Endpoint;
import planserver.PlanServer;
import planserver.State;

/** LoginUI with LoginFragment (phone + password) and First_Register_Fragment (phone + SMS code + password). */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Field initialisers run once per test instance, so each test gets its own server, and
     * stopServer stops it after that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginUI open(Intent intent) {
        // The device id has to be cached before the activity starts: the first test expects the
        // server-side user's uuid to be "device-1", which it can only get from the login request.
        CacheUtils.putString(app, "device_id", "device-1");
        return Robolectric.buildActivity(LoginUI.class, intent.setClass(app, LoginUI.class)).setup().get();
    }

    /** Types phone and password into the login form and submits; returns the screen started next, or null. */
    private Intent login(LoginUI ui, String phone, String password) {
        // Without this reset a toast from an earlier attempt would end the wait below at once, and
        // the caller would read a stale message.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.frg_login_phone)).setText(phone);
        ((EditText) ui.findViewById(R.id.frg_login_password)).setText(password);
        AppTestSupport.click(ui.findViewById(R.id.frg_login_btn_commit));
        // A successful login starts an activity and a refused one shows a toast, so the wait ends
        // on either outcome; peek leaves the started intent queued.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        // getNextStartedActivity takes the intent off the queue, so the next call to login starts
        // with an empty queue and returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void login_savesTheSessionAndOpensTheTabs_wrongPasswordShowsTheServersMsg() {
        LoginUI ui = open(new Intent());
        // A wrong password returns null, shows the server's message, and leaves the cached token
        // as an empty string.
        assertNull(login(ui, "13800000000", "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", CacheUtils.getString(app, "token"));

        // The same screen is reused after the refused attempt, so a failure must leave the form
        // usable.
        Intent next = login(ui, "13800000000", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ui.isFinishing());
        State.User user = server.state().userByToken(CacheUtils.getString(app, "token"));
        assertEquals("13800000000", user.phone);
        assertEquals("device-1", user.uuid);
        assertEquals(user.uid, CacheUtils.getString(app, "uid"));
        assertEquals(user.id, CacheUtils.getString(app, "user_id"));
        // The cached host is the loopback address joined to the test server's port.
        assertEquals("127.0.0.1:" + server.port(), CacheUtils.getString(app, "host"));
        assertEquals("13800000000", ToolsUtils.loadUserBean().account);
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        AtomicInteger calls = new AtomicInteger();
        // The registered handler is wrapped rather than replaced: each call is counted and then
        // passed to the original, so the server still answers normally.
        Endpoint login = server.endpoints().get("/user/login");
        server.endpoints().put("/user/login", req -> {
            calls.incrementAndGet();
            return login.handle(req);
        });
        LoginUI ui = open(new Intent());
        // "1380000" has only seven digits and the empty phone has none; both get the same toast,
        // and the counter staying at 0 shows neither request was sent.
        assertNull(login(ui, "1380000", "123456"));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(login(ui, "", "123456"));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.get());
    }

    @Test
    public void loginGoesOnWithTheInterruptedFundPurchase() {
        Bundle fund = new Bundle();
        fund.putString("fundCode", "110022");
        // With flag 13 and a fundCode, account 13900000000 goes straight to FundMarkFundMessage,
        // and the flags and fundCode are carried over.
        Intent next = login(open(new Intent().setFlags(13).putExtras(fund)), "13900000000", "123456");
        assertEquals(FundMarkFundMessage.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getFlags());
        assertEquals("110022", next.getStringExtra("fundCode"));
        // Without an identity the purchase goes through the identification first.
        next = login(open(new Intent().setFlags(13).putExtras(fund)), "13800000000", "123456");
        assertEquals(TrueNameIdentify.class.getName(), next.getComponent().getClassName());
        assertEquals("110022", next.getStringExtra("fundCode"));
    }

    @Test
    public void loginGoesOnWithTheInterruptedPortfolioOrWalletPurchase() {
        Bundle group = new Bundle();
        group.putInt("switchBuy", 2);
        group.putString("myGroupBean", "{\"poCode\":\"ZH001\"}");
        // Flag 12 resumes a portfolio purchase in BuyGroupUI with switchBuy and myGroupBean copied
        // over unchanged; flag 15 with no extras leads to CurrentBaoPayUI instead.
        Intent next = login(open(new Intent().setFlags(12).putExtras(group)), "13900000000", "123456");
        assertEquals(BuyGroupUI.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("switchBuy", 0));
        assertEquals("{\"poCode\":\"ZH001\"}", next.getStringExtra("myGroupBean"));
        next = login(open(new Intent().setFlags(15)), "13900000000", "123456");
        assertEquals(CurrentBaoPayUI.class.getName(), next.getComponent().getClassName());
        // Without an identity the portfolio purchase goes through the identification first, with its flags.
        next = login(open(new Intent().setFlags(12).putExtras(group)), "13800000000", "123456");
        assertEquals(TrueNameIdentify.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getFlags());
    }

    @Test
    public void register_withTheSmsCode_thenTheNewAccountCanLogIn() {
        // This extra key and value make LoginUI show the registration form instead of the login
        // form.
        LoginUI ui = open(new Intent().putExtra("frist_register_key", "frist_register_value"));
        ((EditText) ui.findViewById(R.id.frg_register_phone)).setText("13700000001");
        AppTestSupport.click(ui.findViewById(R.id.frg_register_get_code));
        // The SMS code is read from the server's state after it has sent one for this phone, and
        // that code is then typed into the form.
        AppTestSupport.waitUntil(() -> server.state().lastSmsCode("13700000001") != null);
        ((EditText) ui.findViewById(R.id.frg_register_code)).setText(server.state().lastSmsCode("13700000001"));
        ((EditText) ui.findViewById(R.id.frg_register_password)).setText("abc12345");
        AppTestSupport.click(ui.findViewById(R.id.frg_register_btn_commit));
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700000001", server.state().userByToken(CacheUtils.getString(app, "token")).phone);
        assertEquals("13700000001", ToolsUtils.loadUserBean().account);

        // The token is cleared so that the later assertion can only pass on a token the second
        // login saved.
        CacheUtils.putString(app, "token", "");
        Intent next = login(open(new Intent()), "13700000001", "abc12345");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13700000001", server.state().userByToken(CacheUtils.getString(app, "token")).phone);
    }
}
