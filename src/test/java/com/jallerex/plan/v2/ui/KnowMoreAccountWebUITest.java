/*
 * Calls the migration page's JavaScript bridge from Java and checks the effects on the server's
 * State, on the activity and on the default EventBus. setUp starts the server, signs in, saves a
 * UserBean for the same account and registers a Posts collector. tearDown unregisters the
 * collector before stopping the server, so no later test posts into it. Each test opens the page
 * with its url and name extras and fetches the JSBridge object from the WebView's shadow. It then
 * calls transfer and waits on the server state, a toast or a posted event.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import planserver.PlanServer;
import planserver.State;

/** The migration page's JSBridge.transfer moves an old-version account to the new version. */
@RunWith(RobolectricTestRunner.class)
public class KnowMoreAccountWebUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;
    private State.User user;
    /**
     * One collector per test instance; it is registered in setUp and unregistered in tearDown.
     */
    private final Posts posts = new Posts();

    public static class Posts {
        /**
         * Keeps every String event posted on the default bus, in order and with duplicates; tests
         * only check membership.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(app);
        user = AppTestSupport.logIn(app, server, "13900000000");
        UserBean bean = new UserBean();
        bean.account = "13900000000";
        // Caches a profile for the signed-in account alongside the session that logIn stored.
        ToolsUtils.saveUserBean(bean);
        EventBus.getDefault().register(posts);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posts);
        server.stop();
    }

    @Test
    public void transferMergesThePortfoliosAndSetsTheNewVersion() {
        // An old-version holder of two portfolios.
        user.version = "1";
        // Adds an old-version P001 holding beside the account's seeded P002 portfolio, so the
        // transfer has two portfolios to merge.
        State.Holding old = new State.Holding();
        old.kind = "po";
        old.code = "P001";
        old.shares = 1000;
        old.cost = 1050;
        user.holdings.add(old);

        KnowMoreAccountWebUI ui = openPage();
        bridge(ui).transfer(1);
        // transfer returns before the server answers, so the test waits for the version to change.
        AppTestSupport.waitUntil(() -> "2".equals(user.version));
        assertTrue(ui.isFinishing());
        assertTrue(posts.events.contains("one"));
        // 4000 x 1.2001 (P002) + 1000 x 1.0578 (P001) = 5858.30, as P002 shares (level 3) at 1.2001.
        List<State.Holding> pos = user.holdings("po");
        assertEquals(1, pos.size());
        assertEquals("P002", pos.get(0).code);
        assertEquals(4881.37, pos.get(0).shares, 0.001);
        // The merged cost is the sum of the two costs: 4500 seeded for P002 plus the 1050 added
        // here.
        assertEquals(5550, pos.get(0).cost, 0.001);
    }

    @Test
    public void anAccountAlreadyNewIsRefusedAndLaterLeavesThePage() {
        // The seeded user's version is left as is, so the account already counts as new.
        KnowMoreAccountWebUI ui = openPage();
        bridge(ui).transfer(1);
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的账户已是新版账户", ShadowToast.getTextOfLatestToast());
        assertFalse(ui.isFinishing());
        assertEquals(1, user.holdings("po").size());

        // This overload takes a String; "0" posts "zero" and closes the page even after the
        // refusal above.
        bridge(ui).transfer("0");
        AppTestSupport.waitUntil(() -> posts.events.contains("zero"));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        KnowMoreAccountWebUI ui = openPage();
        WebView web = ui.findViewById(R.id.school_web_wv);
        // A link to a page of the same site opens in the view; one to another site goes to the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/switch/p4.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/other.html");
        // The last loaded URL is the same-site link rather than the p3 page opened at start, so
        // that link loaded inside the view.
        assertEquals("http://web.example/switch/p4.html", shadowOf(web).getLastLoadedUrl());
        // The other-site link produced an ACTION_VIEW Intent carrying the link as its data instead
        // of loading in the view.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/other.html", browser.getDataString());
    }

    /** Opened as MyAccountFragment.openMigrationDetail opens it. */
    private KnowMoreAccountWebUI openPage() {
        // The same two extras the page is opened with elsewhere: the page to load and its title.
        Intent intent = new Intent(app, KnowMoreAccountWebUI.class).putExtra("url", "http://web.example/switch/p3.html")
                .putExtra("name", "迁移细节");
        return Robolectric.buildActivity(KnowMoreAccountWebUI.class, intent).setup().get();
    }

    /** The object the page reaches as JSBridge (Robolectric's WebView runs no JavaScript). */
    private static KnowMoreAccountWebUI.Js2Android bridge(KnowMoreAccountWebUI ui) {
        WebView web = ui.findViewById(R.id.school_web_wv);
        // The shadow returns the object registered under the name "JSBridge"; the cast fails if
        // another type was registered.
        return (KnowMoreAccountWebUI.Js2Android) shadowOf(web).getJavascriptInterface("JSBridge");
    }
}
