/*
 * Exercises the JavaScript interface methods of the H5 activities by calling them straight from
 * Java. It then checks their JSON replies, the activities they start and what the WebView shadow
 * records as loaded. CommonH5UI is covered for its login check, request parameters, opening
 * screens by class name, refreshing the cached user, dialing and closing. JiFenH5UI is covered for
 * its connect call, invite list, links and exchange. Further tests check which links stay in the
 * view and which go to the browser, and that two plain pages show the html or title they are
 * given.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.State;

/**
 * The H5 pages' JavaScript interfaces, called as the page would (Robolectric's WebView runs no
 * JavaScript). The SYS_H5_PAGE switch: MessageCenterUITest.theH5SwitchSendsTheTradeListToTheWebPage.
 */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pops the next activity started from the application, checks its class and returns the intent
     * so callers can read its extras.
     */
    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * CommonH5UI is opened on the server's h5.html page, passed as the "url" extra.
     */
    private CommonH5UI page() {
        return Robolectric.buildActivity(CommonH5UI.class,
                new Intent(app, CommonH5UI.class).putExtra("url", server.baseUrl() + "/page/h5.html")).setup().get();
    }

    @Test
    public void basePageBridges() throws Exception {
        CommonH5UI ui = page();
        assertEquals(server.baseUrl() + "/page/h5.html", shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadedUrl());
        // With no one signed in, the check answers NO and also starts LoginUI, which the next line
        // consumes.
        assertEquals("{\"status\":\"NO\"}", ui.js2apiCheckLoginStatus("{}"));
        next(LoginUI.class);

        // Signing in on the server and then caching a UserBean with that account is what turns the
        // answer to YES. The params then carry the server's uid and a non-empty token.
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        UserBean cached = new UserBean();
        cached.account = user.phone;
        ToolsUtils.saveUserBean(cached);
        assertEquals("{\"status\":\"YES\"}", ui.js2apiCheckLoginStatus("{}"));
        JSONObject params = new JSONObject(ui.js2apiParams("{}"));
        assertEquals(user.uid, params.getString("uid"));
        assertTrue(params.getString("token").length() > 0);

        // js2apiUI starts the screen named by className and passes fundCode on as an extra. A name
        // that matches no screen answers fail.
        assertEquals("{\"msg\":\"success\"}", ui.js2apiUI("{\"className\":\"FundMarkFundMessage\",\"fundCode\":\"110022\"}"));
        assertEquals("110022", next(FundMarkFundMessage.class).getStringExtra("fundCode"));
        assertEquals("{\"msg\":\"success\"}", ui.js2apiUI("{\"className\":\"MyIntegralUI\"}"));
        next(MyIntegralUI.class);
        assertEquals("{\"msg\":\"fail\"}", ui.js2apiUI("{\"className\":\"NoSuchUI\"}"));

        // The refresh is asynchronous, so the test waits until the cached identityNo matches the
        // server's, and the cached account is still the phone.
        ui.js2apiUpdateUserInfo("{}");
        AppTestSupport.waitUntil(() -> user.identityNo.equals(ToolsUtils.loadUserBean().identityNo));
        assertEquals(user.phone, ToolsUtils.loadUserBean().account);

        // The number is opened in the dialer with ACTION_DIAL and a tel: URI, not called.
        ui.callToCustomer("4000000000");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // Closing the window finishes the activity.
        assertEquals("{\"msg\":\"success\"}", ui.js2apiCloseWindows("{}"));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void pointsPageBridges() throws Exception {
        // The points page is given the phone of the signed-in account, so the sign-in comes before
        // the page opens.
        SignIn.through(app, "13900000000", "123456");
        JiFenH5UI ui = Robolectric.buildActivity(JiFenH5UI.class,
                new Intent(app, JiFenH5UI.class).putExtra("url", server.baseUrl() + "/page/score.html")).setup().get();
        // onload sets the title and then loads a javascript:connect(...) URL into the WebView. The
        // wait ends once that URL is the last one loaded.
        ui.onload("积分商城");
        AppTestSupport.waitUntil(() -> String.valueOf(shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadedUrl())
                .startsWith("javascript:connect('"));
        // The page is handed the signed-in account's phone.
        String connect = URLDecoder.decode(shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadedUrl(), "UTF-8");
        // The URL was decoded first so that the JSON inside it can be matched as plain text.
        assertTrue(connect, connect.contains("\"phone\":\"13900000000\""));
        assertEquals("积分商城", ((android.widget.TextView) ui.findViewById(R.id.common_title)).getText().toString());
        // checkMore starts InvestListUI, which is built from that intent and waited on until it
        // shows an invited row with a masked phone.
        ui.checkMore();
        InvestListUI invited = Robolectric.buildActivity(InvestListUI.class, next(InvestListUI.class)).setup().get();
        AppTestSupport.waitUntil(() -> com.jallerex.plan.TestViews.texts(invited.getWindow().getDecorView()).contains("138****0000\n2024-06-05\n邀请成功"));
        // h5ToAndroidAct opens a screen by class name in the same way as js2apiUI and passes
        // fundCode on.
        ui.h5ToAndroidAct("{\"className\":\"FundMarkFundMessage\",\"fundCode\":\"000286\"}");
        assertEquals("000286", next(FundMarkFundMessage.class).getStringExtra("fundCode"));
        // exchange opens MyIntegralUI and also finishes the points page.
        ui.exchange();
        next(MyIntegralUI.class);
        assertTrue(ui.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotInTheBridgedPage() {
        String other = "https://www.example.com/other.html";
        CommonH5UI ui = page();
        WebView web = ui.findViewById(R.id.webView);
        // A link to a page of the same site opens in the view; one to another site goes to the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/page/next.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        assertEquals(server.baseUrl() + "/page/next.html", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());

        JiFenH5UI points = Robolectric.buildActivity(JiFenH5UI.class,
                new Intent(app, JiFenH5UI.class).putExtra("url", server.baseUrl() + "/page/score.html")).setup().get();
        WebView pointsWeb = points.findViewById(R.id.webView);
        WebViewClient client = shadowOf(pointsWeb).getWebViewClient();
        // Returning false leaves the same-site link to the WebView itself. Returning true means
        // the client handled the other site by starting the browser.
        assertFalse(client.shouldOverrideUrlLoading(pointsWeb, server.baseUrl() + "/page/rules.html"));
        assertTrue(client.shouldOverrideUrlLoading(pointsWeb, other));
        browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }

    @Test
    public void plainPagesShowWhatTheyAreGiven() {
        HtmlTextUI html = Robolectric.buildActivity(HtmlTextUI.class,
                new Intent(app, HtmlTextUI.class).putExtra("html", "<p>风险提示</p>")).setup().get();
        // HtmlTextUI shows its "html" extra through loadDataWithBaseURL, so the check reads the
        // data of that call.
        assertTrue(shadowOf((WebView) html.findViewById(R.id.act_html_text)).getLastLoadDataWithBaseURL().data.contains("风险提示"));

        KnowMoreAccountWebUI know = Robolectric.buildActivity(KnowMoreAccountWebUI.class, new Intent(app, KnowMoreAccountWebUI.class)
                .putExtra("url", server.baseUrl() + "/page/account.html").putExtra("name", "了解账户")).setup().get();
        // The "name" extra appears as text in the window, here as the title.
        assertTrue(com.jallerex.plan.TestViews.texts(know.getWindow().getDecorView()).contains("了解账户"));
    }
}
