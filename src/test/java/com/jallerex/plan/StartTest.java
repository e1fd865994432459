/*
 * Exercises the start-up flow under Robolectric against a fresh PlanServer for each test, started
 * in setUp and stopped in tearDown. The tests do not follow navigation. They pull intents from the
 * application's shadow list of started activities and build the next activity themselves only when
 * they need its screen. waitUntil polls for results the app produces asynchronously, such as the
 * loaded dictionary or the texts a tab shows.
 */
package com.jallerex.plan;

import static com.jallerex.plan.AppTestSupport.logIn;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.fragment.MyAccountFragment;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v3.fragment.MarketV3Fragment;
import com.jallerex.plan.v3.ui.WelcomeUI;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The start: launcher, guide on the first start only, the main tabs, and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes and removes one entry from the started list, or returns null when it is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenMainTabsWithTheServersData() {
        logIn(app, server, "13900000000");
        WelcomeUI welcome = Robolectric.buildActivity(WelcomeUI.class).setup().get();
        // The dictionary loads asynchronously, so SYS_H5_PAGE is read only after it is cached.
        waitUntil(() -> ToolsUtils.loadDictBean() != null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_pager).getVisibility());
        assertFalse(CacheUtils.getString(app, "device_id").isEmpty());
        assertEquals("OFF", ToolsUtils.loadDictBean().getSYS_H5_PAGE());
        // On the first start the guide stays up, so no activity has been started yet.
        assertTrue(nextStarted() == null);

        // The guide's enter button starts MainActivity with the extra showWitch set to 1.
        welcome.findViewById(R.id.welcome_enter).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("showWitch", 0));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Fragment account = activity.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(account instanceof MyAccountFragment);
        // The account tab shows the holder's fund total that the stand-in computes.
        waitUntil(() -> TestViews.texts(account.getView()).contains("4076.19"));

        // A second start goes straight to the main screen once the dictionary is loaded.
        Robolectric.buildActivity(WelcomeUI.class).setup();
        // The dictionary is already cached from the first start, so this WelcomeUI forwards to
        // MainActivity. The loop drops any other starts until it sees that one.
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    @Test
    public void aTabSwitchShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.main_rb_market)).performClick();
        // Idling lets the fragment transaction from the click commit before the tags are looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment market = activity.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(market instanceof MarketV3Fragment);
        assertTrue(market.isVisible());
        // The test also needs tab0 to stay in the fragment manager, only hidden; if it were
        // removed, this lookup would return null and throw.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    @Test
    public void reloadingWithAnExpiredSessionClearsItAndOpensLogin() {
        // This is the cached session that the reload sends.
        CacheUtils.putString(app, "token", "expired");
        CacheUtils.putString(app, "uid", "u1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Discards one entry, so the wait below only matches a LoginUI start made after the event.
        nextStarted();
        // MainActivity is expected to answer this string event on the default EventBus by
        // reloading.
        EventBus.getDefault().post("reloading");
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(LoginUI.class.getName());
        });
        // The cleared token reads back as an empty string.
        assertEquals("", CacheUtils.getString(app, "token"));
    }
}
