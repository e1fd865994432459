/*
 * Hosts FPFragment on its own in a bare FragmentActivity that borrows the settings layout for its
 * container, signs in as a user who has a planner, and waits until the planner's name and position
 * have arrived from /planner/get and been bound.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The old planner page (its v1 tab host is gone) shows the user's planner from /planner/get. */
@RunWith(RobolectricTestRunner.class)
public class FPFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsThePlanner() {
        AppTestSupport.logIn(app, server, "13900000000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The settings layout is used only for its container id; no settings activity is involved.
        host.setContentView(R.layout.activity_my_setting_ui);
        // commitNow attaches the fragment synchronously, so its views exist, but the name is
        // filled in only after the request returns, which is why the test waits for non-empty
        // text.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container, new FPFragment()).commitNow();
        AppTestSupport.waitUntil(() -> host.findViewById(R.id.frg_fp_fpname) != null
                && ((TextView) host.findViewById(R.id.frg_fp_fpname)).getText().length() > 0);
        // The name label joins the two forms of the name with two spaces.
        assertEquals("王敏  Min Wang", ((TextView) host.findViewById(R.id.frg_fp_fpname)).getText().toString());
        assertEquals("资深理财师", ((TextView) host.findViewById(R.id.frg_fp_position)).getText().toString());
    }
}
