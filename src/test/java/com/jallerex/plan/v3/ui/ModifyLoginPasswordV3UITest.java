/*
 * Changes the login password from the settings screen against a local server. After signing in,
 * the settings row opens ModifyLoginPasswordV3UI, and the test registers on the default EventBus
 * to collect posted strings. Three bad passwords must each bring an error toast and post nothing.
 * A valid one must toast success, restart MainActivity, post "reloading" once and finish the
 * screen. The server must then hold the new password and no longer know the old token, and signing
 * in with the new password must reach MainActivity.
 */
package com.jallerex.plan.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.MySettingUI;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;

/** Settings, "login password", ModifyLoginPasswordV3UI, /user/change_password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordV3UITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);
    /**
     * Filled by onEvent while this instance is registered on the default EventBus.
     */
    private final List<String> posted = new ArrayList<>();

    @After
    public void stopServer() {
        // Unregistering comes first so the shared default bus holds no reference to this instance
        // after the test.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    private void submit(ModifyLoginPasswordV3UI ui, String password) {
        // Clearing earlier toasts makes the wait below end only on this submit's toast, not a
        // leftover one.
        ShadowToast.reset();
        ((EditText) ui.findViewById(R.id.v3_modify_login_new_password)).setText(password);
        AppTestSupport.click(ui.findViewById(R.id.v3_modify_btn));
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theNewPasswordReplacesTheOldAndTheSessionEnds() {
        SignIn.through(app, "13900000000", "123456");
        // Saved so the test can later check that the server forgot this session.
        String token = CacheUtils.getString(app, "token");
        MySettingUI settings = Robolectric.buildActivity(MySettingUI.class).setup().get();
        AppTestSupport.click(settings.findViewById(R.id.frg_my_setting_ll_login_password));
        ModifyLoginPasswordV3UI ui = Robolectric.buildActivity(ModifyLoginPasswordV3UI.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Registered only after the screen opens, so only events caused by the submits are
        // recorded.
        EventBus.getDefault().register(this);

        submit(ui, "abc");
        assertEquals("请输入正确的位数", ShadowToast.getTextOfLatestToast());
        submit(ui, "123456");
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        submit(ui, "abcd5");
        assertEquals("密码为6-20位", ShadowToast.getTextOfLatestToast());
        // None of the rejected passwords may post an event.
        assertTrue(posted.isEmpty());

        submit(ui, "abc12345");
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // posted.toString() of a one-element list, so "reloading" was posted exactly once.
        assertEquals("[reloading]", posted.toString());
        assertTrue(ui.isFinishing());
        assertEquals("abc12345", server.state().userByPhone("13900000000").password);
        // The old session has ended, so MainActivity's reload leads to LoginUI.
        assertNull(server.state().userByToken(token));
        assertEquals(MainActivity.class.getName(), SignIn.through(app, "13900000000", "abc12345").getComponent().getClassName());
    }
}
