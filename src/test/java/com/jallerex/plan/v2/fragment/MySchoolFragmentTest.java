/*
 * Opens MainActivity's school tab against a local server that is started before each test and
 * stopped after it. It checks the order and contents of the article list loaded from the server.
 * It then taps the first article and checks two results: the web screen opens with that article's
 * title, and the server records exactly one read of it.
 */
package com.jallerex.plan.v2.fragment;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.v2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The investor school tab; an opened article is counted as read. */
@RunWith(RobolectricTestRunner.class)
public class MySchoolFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp rather than at declaration; either way each test gets a fresh server.
     */
    private PlanServer server;

    @Before
    public void setUp() {
        server = startServer(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anArticleOpensInTheWebScreenAndIsMarkedRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_school));
        // The school fragment is looked up by the tag tab4; the cast fails if another fragment
        // holds that tag.
        MySchoolFragment school = (MySchoolFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        // Articles arrive asynchronously, so this title appearing is the sign that the list is
        // bound.
        waitUntil(() -> TestViews.texts(school.getView()).contains("为什么要分散投资"));
        ListView list = school.getView().findViewById(R.id.frg_school_lv);
        String shown = TestViews.texts(list).toString();
        // The risk-level article must come before the diversification one, and 128 must appear
        // somewhere in the list.
        assertTrue(shown, shown.indexOf("如何看懂基金的风险等级") < shown.indexOf("为什么要分散投资") && shown.contains("128"));
        assertTrue(shown, shown.contains("基金定投训练营") || shown.contains("投资者教育专栏"));

        // Row 1 is the first article under the banner header, which a tap does not open.
        assertFalse(list.getAdapter().isEnabled(0));
        // The click is given position 1 and id 0, which selects the first article row.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolWebUI.class.getName(), next.getComponent().getClassName());
        assertEquals("如何看懂基金的风险等级", next.getStringExtra("title"));
        // The tap must raise the server's read count for article 11 to exactly one, no more.
        waitUntil(() -> server.state().schoolReads(11) == 1);
    }
}
