/*
 * Walks from MainActivity's 理财 tab into each product introduction screen and on to the screen each
 * one links to, with no user signed in. A click only records the started Intent in the application
 * shadow. open takes the oldest unread one, checks its target class and builds that screen.
 * Because the Intents are read in order, each open must directly follow the click that started its
 * screen. A click that starts nothing would leave open reading a later Intent or null.
 */
package com.jallerex.plan.v2.ui;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.TrueNameIdentify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The product introductions reached from the 理财 tab. */
@RunWith(RobolectricTestRunner.class)
public class KnowMoreUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started for each test and stopped after it.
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

    /**
     * getNextStartedActivity removes the Intent it returns, so each started screen can be opened
     * only once.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void theIntroductionsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.frg_licai_huoqibao));
        KnowMoreHuoQiBaoUI wallet = open(KnowMoreHuoQiBaoUI.class);
        // Signed out: the button offers to open an account, which starts with identity.
        click(wallet.findViewById(R.id.current_bao_open_account));
        // The button's text changes on the first click and the identity screen is started at the
        // same time; the next line checks that screen.
        assertTrue(TestViews.texts(wallet.getWindow().getDecorView()).contains("10秒免费开通"));
        open(TrueNameIdentify.class);

        click(main.findViewById(R.id.frg_licai_zhineng));
        KnowMoreZhiNengLiCaiUI smart = open(KnowMoreZhiNengLiCaiUI.class);
        assertTrue(TestViews.texts(smart.getWindow().getDecorView()).contains("关于智能理财"));
        click(smart.findViewById(R.id.act_know_more_texing_youshi));
        PoTeXingUI features = open(PoTeXingUI.class);
        assertTrue(TestViews.texts(features.getWindow().getDecorView()).contains("特性优势"));

        click(main.findViewById(R.id.frg_licai_zixuan));
        KonwMoreSelfLiCaiUI self = open(KonwMoreSelfLiCaiUI.class);
        assertTrue(TestViews.texts(self.getWindow().getDecorView()).contains("关于自选理财"));
        click(self.findViewById(R.id.act_know_more_self_1));
        SchoolWebUI page = open(SchoolWebUI.class);
        // The link is passed as the url extra; only its path is checked.
        assertTrue(page.getIntent().getStringExtra("url").contains("/plan/post1.html"));

        // TeXingUI is started from no screen: its five guide pages and the finish button.
        TeXingUI guide = Robolectric.buildActivity(TeXingUI.class).setup().get();
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.guide_pager)).getAdapter().getCount());
        click(guide.findViewById(R.id.guide_btn_finsh));
        assertTrue(guide.isFinishing());
    }
}
