/*
 * Tests StopDamageFragment on its own, inside a plain FragmentActivity that uses the settings
 * layout. Confirming with an empty field shows a toast. Confirming 15 saves the stop-loss on the
 * server, leaves the take-profit at 10, and caches "15" under stop_damage.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;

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
public class StopDamageFragmentTest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void confirmSavesTheStopLossOnTheServer() {
        State.User user = AppTestSupport.logIn(RuntimeEnvironment.getApplication(), server, "13900000000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The settings layout provides the container and the common_go button that the fragment's
        // confirm action uses.
        host.setContentView(R.layout.activity_my_setting_ui);
        // commitNow adds the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container, new StopDamageFragment()).commitNow();

        host.findViewById(R.id.common_go).performClick();
        // An empty field is refused with a toast.
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.frg_stop_damage_tv)).setText("15");
        host.findViewById(R.id.common_go).performClick();
        AppTestSupport.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", user.loss);
        // The take-profit keeps its value of 10, so saving the stop-loss changes only loss.
        assertEquals("10", user.profit);
        assertEquals("15", CacheUtils.getString(RuntimeEnvironment.getApplication(), "stop_damage"));
    }
}
