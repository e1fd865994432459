/*
 * Goes through WeChat sign-in for a new phone, an existing phone, and a back press during a
 * pending request. weChatAnswers sends a SendAuth response to WXEntryActivity through the SDK's
 * MMessageActV2, builds that activity from the recorded intent, and returns the BindWXUI it opens.
 * bindPhone types a phone, waits for the code to be sent, then types either the server's code or a
 * wrong one. The first two tests check both the server's user, found by the cached token, and the
 * cached UserBean. The third holds the wx_register answer with a latch so the back press comes
 * before it.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.BaseApplication;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.fragment.WXBindPhoneFragment;
import com.jallerex.plan.v2.fragment.WXSetPasswordFragment;
import com.jallerex.plan.v2.widget.VerifyCodeView;
import com.jallerex.plan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import planserver.PlanServer;
import planserver.State;

/** WeChat's sign-in answer reaches WXEntryActivity, then BindWXUI binds a phone number (wx_register). */
@RunWith(RobolectricTestRunner.class)
public class BindWXUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** WeChat hands its sign-in answer (a code) to the app as the SDK does; returns the screen opened next. */
    private BindWXUI weChatAnswers(String code) {
        // The response carries the given code and a state string, and is written into a bundle the
        // way the SDK does it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same token string goes into both the bundle and the args.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        // The content names this app's APP_ID.
        args.content = "weixin://sendresp?appid=" + BaseApplication.APP_ID;
        MMessageActV2.send(app, args);
        // Robolectric records the start made by send instead of launching it, so WXEntryActivity
        // is built from that recorded intent.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // WXEntryActivity starts the next screen only after an asynchronous step, so the test
        // waits for a recorded start.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindWXUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BindWXUI.class, next).setup().get();
    }

    /** Types the phone, then the SMS code the server sent to it (or another one). */
    private void bindPhone(BindWXUI ui, String phone, boolean wrongCode) {
        // Clears old toasts so the wait below sees this send's toast, not an earlier one.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.frg_wxbind_et_phone)).setText(phone);
        AppTestSupport.click(ui.findViewById(R.id.frg_wxbind_btn_next));
        AppTestSupport.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared again, so a caller waiting for any toast sees only what follows the code.
        ShadowToast.reset();
        // The code the server last sent to this phone, read from its state. For a wrong code,
        // 111111 is used when the real code is 000000 and 000000 otherwise, so it always differs.
        String code = server.state().lastSmsCode(phone);
        // The code field has a height to type in.
        assertTrue(((VerifyCodeView) ui.findViewById(R.id.verify_code_view)).getEditText().getHeight() > 0);
        ((VerifyCodeView) ui.findViewById(R.id.verify_code_view)).getEditText()
                .setText(!wrongCode ? code : code.equals("000000") ? "111111" : "000000");
    }

    @Test
    public void aNewWeChatUserBindsANewPhoneSetsAPasswordAndIsSignedIn() {
        CacheUtils.putString(app, "device_id", "device-1");
        BindWXUI ui = weChatAnswers("wx-code-1");
        // This union_id is cached while WeChat's answer is handled, and the new server user must
        // carry it.
        String unionId = CacheUtils.getString(app, "union_id");
        bindPhone(ui, "13700000005", false);
        // A new phone moves on to the password step once its code is accepted.
        AppTestSupport.waitUntil(() -> ui.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WXSetPasswordFragment);

        ((EditText) ui.findViewById(R.id.frg_et_password)).setText("abc");
        AppTestSupport.click(ui.findViewById(R.id.frg_btn_commit));
        // Three characters are refused at once, before any request is made.
        assertEquals("请输入六位数以上的密码", ShadowToast.getTextOfLatestToast());
        ((EditText) ui.findViewById(R.id.frg_et_password)).setText("abc12345");
        AppTestSupport.click(ui.findViewById(R.id.frg_btn_commit));
        // wx_register runs asynchronously, and a recorded start marks its answer.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
        // The token cached after sign-in identifies the server's user, so the checks read the
        // account that was actually signed in.
        State.User user = server.state().userByToken(CacheUtils.getString(app, "token"));
        assertEquals("13700000005", user.phone);
        assertEquals(unionId, user.unionId);
        assertEquals("abc12345", user.password);
        assertEquals(unionId, ToolsUtils.loadUserBean().unionId);
    }

    @Test
    public void anExistingPhoneIsBoundAtOnce_aWrongCodeShowsTheServersMsgFirst() {
        CacheUtils.putString(app, "device_id", "device-1");
        BindWXUI ui = weChatAnswers("wx-code-2");
        // This phone already has an account; a wrong code is entered first.
        bindPhone(ui, "13900000000", true);
        // bindPhone cleared the toasts, so the first toast to appear is the answer to the wrong
        // code.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The right code binds the WeChat user to the existing account and signs it in.
        String code = server.state().lastSmsCode("13900000000");
        VerifyCodeView codeView = (VerifyCodeView) ui.findViewById(R.id.verify_code_view);
        // The field is cleared and then given the right code, so the code is a fresh entry from
        // empty.
        codeView.getEditText().setText("");
        codeView.getEditText().setText(code);
        // An existing phone gets no password step: the right code signs it in straight away.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        State.User user = server.state().userByToken(CacheUtils.getString(app, "token"));
        assertEquals("13900000000", user.phone);
        assertEquals(CacheUtils.getString(app, "union_id"), user.unionId);
        // The cached user is the existing account, with the nickname the server holds for it.
        assertEquals("持仓用户", ToolsUtils.loadUserBean().nickname);
    }

    @Test
    public void goingBackBeforeTheServerAnswersANewPhonesCodeStaysOnThePhoneStep() {
        CacheUtils.putString(app, "device_id", "device-1");
        BindWXUI ui = weChatAnswers("wx-code-3");
        // The code is sent; the user goes back before the server answers.
        CountDownLatch answer = AppTestSupport.holdAnswers(server, "/v3/user/wx_register");
        bindPhone(ui, "13700000006", false);
        // Back is pressed while wx_register is still pending.
        AppTestSupport.click(ui.findViewById(R.id.common_back));
        answer.countDown();
        // Waits until the released answer has been handled, which caching the phone marks.
        AppTestSupport.waitUntil(() -> "13700000006".equals(CacheUtils.getString(app, "telphone")));
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WXBindPhoneFragment);
        // No back stack entry was added, so the shown step is still the phone step.
        assertEquals(0, ui.getSupportFragmentManager().getBackStackEntryCount());
    }
}
