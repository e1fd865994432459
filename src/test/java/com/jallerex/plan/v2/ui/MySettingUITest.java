/*
 * Drives two settings screens against a local plan server that each test instance starts when it
 * is built and stops after each test. The first test follows the about-us path, where every tap
 * starts an activity; the next helper checks the started intent's class and builds that activity
 * from the same intent, so the chain of screens can continue. The second test logs a seeded user
 * in and compares the old settings page's holding and card counts with the server's state for that
 * user.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v3.ui.AboutUsV3UI;
import com.jallerex.plan.v3.ui.SafetyShieldV3UI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.State;

/**
 * Settings → about us → safety shield, and the old settings page with its asset counts. Log
 * out: v2.fragment.MySettingFragmentTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started when the instance is built, so each test method gets its own server; stopServer must
     * run after every test to shut it down.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes the latest intent started from the application and fails unless it targets the
     * expected class. It then creates, starts and resumes that activity with the same intent, so
     * any extras the intent carries reach the new screen.
     */
    private Activity next(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aboutUsLeadsToTheSafetyShield() {
        MySettingUI ui = Robolectric.buildActivity(MySettingUI.class).setup().get();
        AppTestSupport.click(ui.findViewById(R.id.frg_my_setting_ll_about_us));
        Activity about = next(AboutUsV3UI.class);
        AppTestSupport.click(about.findViewById(R.id.v3_about_us_website));
        // The website entry's intent is only read for its url extra; that activity is never built.
        assertEquals("http://www.site.example", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        AppTestSupport.click(about.findViewById(R.id.v3_about_us_safe));
        Activity shield = next(SafetyShieldV3UI.class);
        assertTrue(TestViews.texts(shield.getWindow().getDecorView()).contains("安全盾已启动"));
        AppTestSupport.click(shield.findViewById(R.id.common_back));
        assertTrue(shield.isFinishing());
    }

    @Test
    public void theOldSettingsPageCountsTheAssets() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        ToolsUtils.saveUserBean(new UserBean());
        SettingUI ui = Robolectric.buildActivity(SettingUI.class).setup().get();
        TextView funds = ui.findViewById(R.id.frg_setting_tv_hold_funds_num);
        // The counts come from the server after setup, so the test waits for the fund label to
        // match the holdings size before it reads the card label.
        AppTestSupport.waitUntil(() -> String.valueOf(user.holdings.size()).equals(funds.getText().toString()));
        assertEquals(String.valueOf(user.cards.size()), ((TextView) ui.findViewById(R.id.frg_setting_tv_hold_bands_num)).getText().toString());
    }
}
