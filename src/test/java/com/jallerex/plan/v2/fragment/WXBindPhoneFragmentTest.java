/*
 * Checks the phone step of WeChat binding in BindWXUI against a local server. A short number is
 * refused on the spot. A valid number makes the server send an SMS code, and the fragment is
 * replaced by the code step showing that number.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.v2.ui.BindWXUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class WXBindPhoneFragmentTest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePhoneGetsACodeAndLeadsToTheCodeStep() {
        BindWXUI ui = Robolectric.buildActivity(BindWXUI.class).setup().get();
        EditText phone = (EditText) ui.findViewById(R.id.frg_wxbind_et_phone);
        // Seven digits fail the check at once: the toast is read with no wait, and the activity
        // keeps no phone number.
        phone.setText("1370000");
        AppTestSupport.click(ui.findViewById(R.id.frg_wxbind_btn_next));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ui.getPhoneNumber());

        phone.setText("13700000002");
        AppTestSupport.click(ui.findViewById(R.id.frg_wxbind_btn_next));
        // Waits for the server to record a code for this phone; the fragment swap is checked only
        // after that.
        AppTestSupport.waitUntil(() -> server.state().lastSmsCode("13700000002") != null);
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WXBindSendCodeFragment);
        // The code step shows the number typed on the phone step.
        assertEquals("13700000002", ((TextView) ui.findViewById(R.id.frg_tv_bind_phonenum)).getText().toString());
    }
}
