/*
 * Walks the H5 screens reached from the Discover and school tabs, plus the contract PDF viewer and
 * the advert page. Each test starts from the main activity or from an intent it builds, follows
 * the next started activity and checks the URL loaded into that screen's WebView and the texts it
 * shows. The tests also check what links, back presses and tel: links do on these screens. Each
 * test instance starts its own plan server, which is stopped after each test.
 */
package com.jallerex.plan.v2.ui;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.v2.fragment.DiscoverFragment;
import com.jallerex.plan.v2.fragment.MySchoolFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/**
 * The H5 screens besides those of H5BridgeTest: the reports of the Discover tab, a school
 * article, a contract PDF and the advert page, each with what it loads and the actions it offers.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pops the next activity started from the application and checks its class. It then builds the
     * activity from that same intent, so the extras the opening screen put in reach it.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Returns the last URL recorded as loaded by the WebView with the given id.
     */
    private static String loaded(Activity ui, int webView) {
        return shadowOf((WebView) ui.findViewById(webView)).getLastLoadedUrl();
    }

    private static String texts(Activity ui) {
        return TestViews.texts(ui.getWindow().getDecorView());
    }

    @Test
    public void theDiscoverTabsReportsListTheMonthlyAndYearlyReports() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_discover));
        // Clicking the discover button shows DiscoverFragment under the tag "tab3", which is then
        // looked up by that tag.
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        waitUntil(() -> TestViews.texts(discover.getView()).contains("理财报告"));
        GridView grid = discover.getView().findViewById(R.id.frg_discover_gridview);
        // Grid position 2 is the entry that opens LiCaiReport.
        grid.performItemClick(grid.getChildAt(2), 2, 2);

        LiCaiReport reports = open(LiCaiReport.class);
        assertTrue(texts(reports), texts(reports).contains("云帆定投理财报告") && texts(reports).contains("年报"));
        // The first fragment is the monthly list. It must list the May monthly report and not the
        // yearly one.
        Fragment month = reports.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> month.getView() != null && TestViews.texts(month.getView()).contains("2024年5月定投理财月报"));
        assertTrue(!TestViews.texts(month.getView()).contains("2023年度定投理财年报"));
        ListView list = month.getView().findViewById(R.id.frg_listview);
        // The first row opens CommonH5UI on that report's page, report-501.html on the server.
        list.performItemClick(list.getChildAt(0), 0, 0);
        CommonH5UI page = open(CommonH5UI.class);
        assertEquals(server.baseUrl() + "/page/report-501.html", loaded(page, R.id.webView));
    }

    @Test
    public void aSchoolArticleLoadsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_school));
        // The school tab's fragment is found under the tag "tab4" once its button is clicked.
        MySchoolFragment school = (MySchoolFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        waitUntil(() -> TestViews.texts(school.getView()).contains("如何看懂基金的风险等级"));
        ListView list = school.getView().findViewById(R.id.frg_school_lv);
        // The second row, at position 1, is the risk-level article whose title the article screen
        // must show.
        list.performItemClick(list.getChildAt(1), 1, 0);

        SchoolWebUI article = open(SchoolWebUI.class);
        assertTrue(loaded(article, R.id.school_web_wv).startsWith(server.baseUrl() + "/page/"));
        assertTrue(texts(article), texts(article).contains("如何看懂基金的风险等级"));
        // The article screen shows the common_go button as well as its title.
        assertEquals(View.VISIBLE, article.findViewById(R.id.common_go).getVisibility());
        // A link followed on the page opens in the same view.
        WebView web = article.findViewById(R.id.school_web_wv);
        // A followed link on the article becomes the last URL loaded in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/page/next.html");
        assertEquals(server.baseUrl() + "/page/next.html", loaded(article, R.id.school_web_wv));
        // Pressing back finishes the article screen.
        click(article.findViewById(R.id.common_back));
        assertTrue(article.isFinishing());
    }

    /** Started as FirstBuyFundFragment.openContract does for a broker fund's contract (the stand-in lists no broker fund). */
    @Test
    public void aContractOpensInThePdfViewer() {
        String pdf = server.baseUrl() + "/page/contract-1.pdf";
        H5WithPDF viewer = Robolectric.buildActivity(H5WithPDF.class,
                new Intent(app, H5WithPDF.class).putExtra("name", "基金合同").putExtra("url", pdf)).setup().get();
        // The viewer loads a bundled asset page and appends the PDF's URL after "?" as its query.
        assertEquals("file:///android_asset/index.html?" + pdf, loaded(viewer, R.id.webView));
        assertTrue(texts(viewer), texts(viewer).contains("基金合同"));
        // Pressing back finishes the viewer.
        click(viewer.findViewById(R.id.common_back));
        assertTrue(viewer.isFinishing());
    }

    /** AdvH5UI (deprecated) is started from no screen: it loads the advert and goes back to the account tab. */
    @Test
    public void theAdvertPageReturnsToTheAccountTab() {
        String url = server.baseUrl() + "/page/advert.html";
        AdvH5UI advert = Robolectric.buildActivity(AdvH5UI.class, new Intent(app, AdvH5UI.class).putExtra("url", url)).setup().get();
        assertEquals(url, loaded(advert, R.id.webView));
        WebView web = advert.findViewById(R.id.webView);
        // The advert's client handles a tel: link itself, returning true, and starts ACTION_VIEW,
        // where CommonH5UI's dialing uses ACTION_DIAL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // Back starts MainActivity with showWitch 1, which the default 0 would not match, and the
        // advert key and value. The advert page then finishes.
        click(advert.findViewById(R.id.common_back));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("showWitch", 0));
        assertEquals("show_adv_value", back.getStringExtra("show_adv_key"));
        assertTrue(advert.isFinishing());
    }
}
