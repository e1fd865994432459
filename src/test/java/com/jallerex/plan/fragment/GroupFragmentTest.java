/*
 * Follows the smart-investing screen ZhinengLiCaiUI with GroupFragment inside it, against a local
 * PlanServer created in @Before and stopped in @After. The first test enters from MainActivity and
 * checks the portfolio for the user's level and each page of its ViewPager: the history chart, the
 * asset pie, the market split and the fund list that opens GroupFundMessageUI. It then moves the
 * seek bar to level 10 and saves that level to the server. The second test opens the screen
 * directly and checks the title action that opens the intro screen. Both tests mark the survey as
 * answered in the cache before any screen is built.
 */
package com.jallerex.plan.fragment;

import static com.jallerex.plan.AppTestSupport.click;
import static com.jallerex.plan.AppTestSupport.logIn;
import static com.jallerex.plan.AppTestSupport.startServer;
import static com.jallerex.plan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.GroupFundMessageUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.KnowMoreZhiNengLiCaiUI;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import planserver.PlanServer;
import planserver.State;

/** Smart investing shows the portfolio of the user's level; another level can be saved. */
@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {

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

    @Test
    public void theUsersPortfolioShowsAndAChosenLevelIsSaved() {
        State.User user = logIn(app, server, "13900000000");
        // have_answer set to true marks the risk survey as done before MainActivity is built.
        CacheUtils.putBoolean(app, "have_answer", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.frg_licai_zhineng_left_ll));
        // The intent is taken from the queue and replayed with buildActivity, because Robolectric
        // does not start it by itself.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZhinengLiCaiUI.class.getName(), next.getComponent().getClassName());
        ZhinengLiCaiUI ui = Robolectric.buildActivity(ZhinengLiCaiUI.class, next).setup().get();
        // Level 6 gets 平衡增长组合 (9.47% a year).
        waitUntil(() -> ui.findViewById(R.id.frg_group_tv_yearly_earn) != null
                && "9.47%".equals(((TextView) ui.findViewById(R.id.frg_group_tv_yearly_earn)).getText().toString()));
        // The level label shows the user's level, 6, which matches the portfolio returning 9.47% a
        // year.
        assertEquals("6", ((TextView) ui.findViewById(R.id.frg_group_tv_level)).getText().toString());
        // 历史表现 opens on five years (the data holds a week): the return and a chart near 1.
        waitUntil(() -> TestViews.find(ui.getWindow().getDecorView(), LineChartView.class) != null);
        // The shown return is 1.07%, and every point of the first line stays within 0.05 of 1.
        assertEquals("1.07%", ((TextView) ui.findViewById(R.id.account_tv_group_return_rate)).getText().toString());
        for (PointValue p : TestViews.find(ui.getWindow().getDecorView(), LineChartView.class).getLineChartData().getLines().get(0).getValues()) {
            assertEquals(1, p.getY(), 0.05);
        }
        // 资产分布: the bond fund 40%, the index fund counted as stocks, the mixed fund as other.
        ((ViewPager) ui.findViewById(R.id.frg_group_pager)).setCurrentItem(2);
        waitUntil(() -> TestViews.find(ui.getWindow().getDecorView(), PieChartView.class) != null);
        PieChartView pie = TestViews.find(ui.getWindow().getDecorView(), PieChartView.class);
        List<String> slices = new ArrayList<>();
        for (int i = 0; i < pie.getPieChartData().getValues().size(); i++) {
            // Selecting each slice through its touch listener sets the pie's centre text, which is
            // collected one slice at a time.
            pie.getOnValueTouchListener().onValueSelected(i, pie.getPieChartData().getValues().get(i));
            slices.add(String.valueOf(pie.getPieChartData().getCenterText1()));
        }
        // containsAll ignores the order of the slices.
        assertTrue(slices.toString(), slices.containsAll(Arrays.asList("债券占40%", "股票占30%", "其他占30%")));
        // 市场分布: its funds all invest in China.
        ((ViewPager) ui.findViewById(R.id.frg_group_pager)).setCurrentItem(3);
        waitUntil(() -> TestViews.texts(ui.getWindow().getDecorView()).contains("中国市场100%"));
        // 组合内容: tapping 长盈成长混合 opens its page, titled with its name, its year 18.36%.
        ((ViewPager) ui.findViewById(R.id.frg_group_pager)).setCurrentItem(1);
        // The shadow clicks list position 2 directly, without needing a row view.
        shadowOf((ListView) ui.findViewById(R.id.frg_group_tab_lv)).performItemClick(2);
        GroupFundMessageUI fund = Robolectric.buildActivity(GroupFundMessageUI.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The fund page sets its title only after its data loads, so the test waits for it.
        waitUntil(() -> "长盈成长混合".equals(((TextView) fund.findViewById(R.id.common_title)).getText().toString()));
        assertEquals("18.36%", ((TextView) fund.findViewById(R.id.frg_fund_msg_tv_left_vola)).getText().toString());

        // The user drags the bar to its top, level 10, and saves it.
        SeekBar bar = ui.findViewById(R.id.frg_group_seekbar);
        // 99 is taken here as the top of the bar, level 10. setProgress does not call
        // onStopTrackingTouch, so the end of a drag is imitated by calling it by hand.
        bar.setProgress(99);
        // The first attached fragment is taken to be GroupFragment, and the cast fails if it is
        // not.
        GroupFragment group = (GroupFragment) ui.getSupportFragmentManager().getFragments().get(0);
        group.onStopTrackingTouch(bar);
        // Level 10's portfolio loads with 15.23% a year, after which the save button is visible.
        waitUntil(() -> "15.23%".equals(((TextView) ui.findViewById(R.id.frg_group_tv_yearly_earn)).getText().toString()));
        View save = ui.findViewById(R.id.frg_group_btn_change_risk);
        assertEquals(View.VISIBLE, save.getVisibility());
        click(save);
        waitUntil(() -> "更改组合成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's user now holds level "10", and the save button is hidden again.
        assertEquals("10", user.level);
        assertEquals(View.GONE, save.getVisibility());
    }

    @Test
    public void theTitleActionIsShownAndOpensTheIntro() {
        logIn(app, server, "13900000000");
        CacheUtils.putBoolean(app, "have_answer", true);
        ZhinengLiCaiUI ui = Robolectric.buildActivity(ZhinengLiCaiUI.class).setup().get();
        waitUntil(() -> ui.findViewById(R.id.frg_group_tv_yearly_earn) != null
                && "9.47%".equals(((TextView) ui.findViewById(R.id.frg_group_tv_yearly_earn)).getText().toString()));
        // common_go is the title bar's action view; on this screen it is visible and opens
        // KnowMoreZhiNengLiCaiUI.
        View go = ui.findViewById(R.id.common_go);
        assertEquals(View.VISIBLE, go.getVisibility());
        click(go);
        assertEquals(KnowMoreZhiNengLiCaiUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
