/*
 * Drives the Discover tab of MainActivity against a local PlanServer that setUp starts and
 * tearDown stops. Each click is followed through the Intent that Robolectric records, and the next
 * screen is built from that Intent by hand. openDiscover selects the tab, finds the fragment by
 * its tag and waits for a known headline, which every test needs before touching the tab. The
 * tests cover article search, the author columns, rebuilding after recreate, a lone column article
 * and the weekly report list.
 */
package com.jallerex.plan.v2.fragment;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.bean.CommonTabBean;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.jallerex.plan.v2.ui.DiscoverSearchUI;
import com.jallerex.plan.v2.ui.LiCaiColumnUI;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.PastNewsUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import planserver.PlanServer;

/** The Discover tab, its article search, an author's column and the weekly reports. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlanServer server;

    @Before
    public void setUp() {
        // A fresh server per test means edits to its state, as in
        // aSingleColumnArticleFillsTheFirstTile, don't leak into other tests.
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DiscoverFragment openDiscover() {
        return openDiscover(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private DiscoverFragment openDiscover(MainActivity main) {
        click(main.findViewById(R.id.main_rb_discover));
        // The lookup relies on the fragment being added under the tag tab3; with another tag,
        // discover is null and the wait below throws.
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // Waiting for a known headline makes sure the server's article list has arrived before any
        // click.
        waitUntil(() -> TestViews.texts(discover.getView()).contains("央行下调存款准备金率"));
        return discover;
    }

    @Test
    public void searchedWordsListTheArticlesAndOneOpensInTheWebScreen() {
        DiscoverFragment discover = openDiscover();
        click(discover.getView().findViewById(R.id.frg_search_et_input));
        // Robolectric records started activities instead of launching them, so the test takes the
        // Intent and builds the screen itself.
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoverSearchUI.class.getName(), search.getComponent().getClassName());
        DiscoverSearchUI ui = Robolectric.buildActivity(DiscoverSearchUI.class, search).setup().get();
        ((EditText) ui.findViewById(R.id.act_search_et_input)).setText("基金");
        // Clicking this view after entering text runs the search, as the list filling below shows.
        click(ui.findViewById(R.id.act_search_tv_cancel));
        ListView list = ui.findViewById(R.id.act_search_listview);
        waitUntil(() -> list.getChildCount() > 0);
        String shown = TestViews.texts(list);
        // Order is compared by position in the joined text, so the fund-size article must be
        // listed above the fund lesson.
        assertTrue(shown, shown.indexOf("上半年公募基金规模再创新高") < shown.indexOf("第一课：什么是基金净值"));
        // Then 指数基金费率全面下调 and 《共同基金常识》导读; 央行下调存款准备金率 does not name 基金.
        assertEquals(4, list.getAdapter().getCount());
        // Row 0 is the first match, whose page URL ends in article-102.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonH5UI.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("/page/article-102.html"));

        // A new word shows only its own rows, and a word with no match none.
        ((EditText) ui.findViewById(R.id.act_search_et_input)).setText("央行");
        click(ui.findViewById(R.id.act_search_tv_cancel));
        waitUntil(() -> TestViews.texts(list).contains("央行下调存款准备金率"));
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) ui.findViewById(R.id.act_search_et_input)).setText("黄金");
        click(ui.findViewById(R.id.act_search_tv_cancel));
        // With no match the list is hidden rather than emptied, so the wait is on its visibility.
        waitUntil(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void theColumnsShowEachAuthorsArticles() {
        DiscoverFragment discover = openDiscover();
        click(discover.getView().findViewById(R.id.frg_tv_licai_more));
        Intent columns = shadowOf(app).getNextStartedActivity();
        assertEquals(LiCaiColumnUI.class.getName(), columns.getComponent().getClassName());
        LiCaiColumnUI ui = Robolectric.buildActivity(LiCaiColumnUI.class, columns).setup().get();
        // The first fragment on the column screen is the first author's page.
        TeacherMsgFragment first = (TeacherMsgFragment) ui.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> TestViews.texts(first.getView()).contains("股债平衡的再平衡时机"));
        assertTrue(TestViews.texts(ui.getWindow().getDecorView()).contains("王老师"));
        // The other author's article must not appear on the first author's page.
        assertTrue(!TestViews.texts(first.getView()).contains("利率周期里的债基选择"));
    }

    /** Turning the phone rebuilds the article pages, and an author's column keeps its author. */
    @Test
    public void theTabAndAColumnShowTheirArticlesAfterTheScreenTurns() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openDiscover(main.get());
        // recreate destroys and rebuilds the activity and its fragments, so the fragment found
        // before it is stale and the lookup is repeated.
        main.recreate();
        DiscoverFragment discover = (DiscoverFragment) main.get().getSupportFragmentManager().findFragmentByTag("tab3");
        // Child fragments come back after the rebuild, so the wait is for the first page's view
        // before its list is read.
        waitUntil(() -> !discover.getChildFragmentManager().getFragments().isEmpty()
                && discover.getChildFragmentManager().getFragments().get(0).getView() != null);
        ListView hotspot = discover.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.frg_listview);
        // Reads the adapter item rather than the shown text, which checks that the data itself
        // survived the rebuild.
        assertEquals("央行下调存款准备金率", ((CommonTabBean) hotspot.getAdapter().getItem(0)).getTitle());

        click(discover.getView().findViewById(R.id.frg_tv_licai_more));
        ActivityController<LiCaiColumnUI> columns = Robolectric.buildActivity(LiCaiColumnUI.class,
                shadowOf(app).getNextStartedActivity()).setup();
        columns.recreate();
        TeacherMsgFragment first = (TeacherMsgFragment) columns.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> TestViews.texts(first.getView()).contains("股债平衡的再平衡时机"));
        assertTrue(TestViews.texts(first.getView()).contains("王老师"));
    }

    @Test
    public void aSingleColumnArticleFillsTheFirstTile() {
        // Removing article 402 from the server's catalog before the tab loads leaves one column
        // article, which must then open from the first tile.
        server.state().catalog.articles.removeIf(a -> a.id == 402); // 401 is then the only column article
        DiscoverFragment discover = openDiscover();
        click(discover.getView().findViewById(R.id.item_licai_bg_01));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonH5UI.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/article-401.html"));
    }

    @Test
    public void moreListsTheWeeklyReportsNewestFirst() {
        DiscoverFragment discover = openDiscover();
        click(discover.getView().findViewById(R.id.frg_tv_buy_more));
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(PastNewsUI.class.getName(), more.getComponent().getClassName());
        PastNewsUI ui = Robolectric.buildActivity(PastNewsUI.class, more).setup().get();
        // The recycler may not be in place yet, so the wait checks that it exists and has at least
        // two children.
        waitUntil(() -> ui.findViewById(R.id.frg_recycler) != null
                && ((RecyclerView) ui.findViewById(R.id.frg_recycler)).getChildCount() > 1);
        assertEquals(3, ((RecyclerView) ui.findViewById(R.id.frg_recycler)).getAdapter().getItemCount());
        // The newest entry's day heads the page; the entries follow newest first.
        assertEquals("2024-06", ((TextView) ui.findViewById(R.id.frg_tv_date)).getText().toString());
        assertEquals("13", ((TextView) ui.findViewById(R.id.frg_tv_day)).getText().toString());
        assertEquals("农历五月初八", ((TextView) ui.findViewById(R.id.frg_tv_big_date)).getText().toString());
        RecyclerView list = ui.findViewById(R.id.frg_recycler);
        String shown = TestViews.texts(list);
        assertTrue(shown, shown.startsWith("2024-06-13\n定投的三个误区\n理财小蓝\n2024-06-11\n利率与债基"));
        // Child 1 is the second entry, whose page ends in calendar-2.
        click(list.getChildAt(1));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonH5UI.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/calendar-2.html"));
    }
}
