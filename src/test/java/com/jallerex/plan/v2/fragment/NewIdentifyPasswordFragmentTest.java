/*
 * Runs the last step of account opening, NewIdentifyPasswordFragment, inside NewNameIdentify
 * against a local server. The fragment is given the same arguments the bank step passes on. An SMS
 * code is requested and read back from the server's state. A mismatched repeat password is
 * rejected, and a matching one then opens the account. The checks cover both the server-side user
 * and the UserBean the app caches.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.NewNameIdentify;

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
public class NewIdentifyPasswordFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the field's text directly, with no key events; the fragment reads the field when a
     * button is clicked.
     */
    private void type(NewNameIdentify ui, int id, String text) {
        ((EditText) ui.findViewById(id)).setText(text);
    }

    @Test
    public void theSmsCodeAndPayPasswordOpenTheAccount() {
        // The returned State.User is the server's live record, so its fields can be checked after
        // the app's requests have changed them.
        State.User user = AppTestSupport.logIn(app, server, "13800000000");
        NewNameIdentify ui = Robolectric.buildActivity(NewNameIdentify.class).setup().get();
        // What NewIdentifyBankFragment hands on once ac_prepared_bind accepted the data.
        Bundle args = new Bundle();
        args.putString("userName", "李四");
        args.putString("userId", "110105194912310038");
        args.putString("phone", "13800000000");
        args.putString("bankNum", "6222020200112233445");
        args.putString("bandCode", "ICBC");
        NewIdentifyPasswordFragment step = new NewIdentifyPasswordFragment();
        step.setArguments(args);
        // Added with a back stack entry, as the real step is. Commit is asynchronous, so the main
        // looper is idled next, before any view lookup.
        ui.getSupportFragmentManager().beginTransaction().add(R.id.act_identify_content, step).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        AppTestSupport.click(ui.findViewById(R.id.frg_new_identify_btn_get_code));
        // Waits for the code request to finish; only then does the server's state hold the code
        // read next.
        AppTestSupport.waitUntil(() -> "重新获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(ui, R.id.frg_new_identify_et_code, server.state().lastSmsCode("13800000000"));
        type(ui, R.id.frg_new_identify_et_password, "135790");
        // The repeat password differs only in its last digit. The rejection toast is checked right
        // after the click with no wait, so this check runs before any request is made.
        type(ui, R.id.frg_new_identify_et_repassword, "135791");
        AppTestSupport.click(ui.findViewById(R.id.frg_new_identify_btn_commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(ui, R.id.frg_new_identify_et_repassword, "135790");
        AppTestSupport.click(ui.findViewById(R.id.frg_new_identify_btn_commit));
        // Account opening is asynchronous, and the recorded start of MainActivity marks its end.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("110105194912310038", user.identityNo);
        assertEquals("135790", user.payPassword);
        // The card's paymentType is bank: followed by the bandCode argument.
        assertEquals("bank:ICBC", user.cards.get(0).paymentType);
        assertEquals("110105194912310038", ToolsUtils.loadUserBean().identityNo);
        // The cached UserBean is updated too, with isPassword now 1.
        assertEquals(1, ToolsUtils.loadUserBean().isPassword);
    }
}
