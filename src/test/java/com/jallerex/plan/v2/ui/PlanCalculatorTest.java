/*
 * Drives the education, retirement and combined planning screens against a local plan server,
 * through their choice sheets and inputs, with a fresh server and logged-in user for each test.
 * Each screen shows a toast instead of a result until all its answers are given. Once they are, it
 * sends them, shows the result and caches the portfolio monthly amount under user_edu_plan or
 * user_old_plan, which the tests compare with what the server saved. Some tests hold the
 * /v2/money/setRetire answer with a latch and release it only after the screen is stopped or
 * stepped back, to check that a late answer is still stored.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import planserver.PlanServer;
import planserver.State;

/** The education, retirement and combined planning calculators. */
@RunWith(RobolectricTestRunner.class)
public class PlanCalculatorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp rather than at declaration, so each test gets its own server and logged-in
     * user, stopped again in tearDown.
     */
    private PlanServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(app);
        // Risk level 3: the suggested portfolio P002 returns 9.47% a year.
        user = AppTestSupport.logIn(app, server, "13900000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void educationPlanFollowsTheAnswers() {
        Activity ui = Robolectric.buildActivity(EducationPlanUI.class).setup().get();
        AppTestSupport.click(ui.findViewById(R.id.frg_education_btn));
        assertEquals("请把问题填完整", ShadowToast.getTextOfLatestToast());

        pick(ui.findViewById(R.id.frg_education_rl_has_child), "2");
        pick(ui.findViewById(R.id.frg_education_rl_child_old), "8");
        pick(ui.findViewById(R.id.frg_education_rl_child_edu), "美国");
        AppTestSupport.click(ui.findViewById(R.id.frg_education_btn));
        // The result view appears only after the server answers, so the test waits until it exists
        // and holds text.
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.frg_edu_money) != null
                && ((TextView) ui.findViewById(R.id.frg_edu_money)).length() > 0);

        // 2 children x 300000 a year x 4 years, grown 5% a year for the 10 years until 18;
        // saved monthly at 1.5% (bank) and at 9.47% (portfolio).
        String shown = TestViews.texts(ui.getWindow().getDecorView());
        // Tracing the first figure: 2 × 300000 × 4 = 2400000, and 2400000 × 1.05^10 ≈ 2400000 ×
        // 1.62889 = 3909347. The two monthly figures are the amounts needed to save that sum over
        // the 10 years.
        assertTrue(shown, shown.contains("3909347元\n") && shown.contains("30216元/月\n")
                && shown.contains("19671元/月\n") && shown.contains("10年\n") && shown.contains("教育金测算结果"));
        // The server keeps the answers with the chosen country stored as u1, and the portfolio
        // monthly figure 19671 is what gets cached locally.
        assertEquals("u1", user.eduPlan.get("nation"));
        assertEquals("19671", CacheUtils.getString(app, "user_edu_plan"));
    }

    @Test
    public void retirementPlanFollowsTheAnswers() {
        Activity ui = Robolectric.buildActivity(OldPlanUI.class).setup().get();
        pick(ui.findViewById(R.id.frg_old_rl_age), "30");
        pick(ui.findViewById(R.id.frg_old_rl_retire), "60");
        AppTestSupport.click(ui.findViewById(R.id.frg_old_btn));
        // Ages alone are not enough; the monthly spending must also be filled in before the screen
        // will calculate.
        assertEquals("请把问题填完整", ShadowToast.getTextOfLatestToast());

        ((EditText) ui.findViewById(R.id.frg_old_tv_expend)).setText("8000");
        AppTestSupport.click(ui.findViewById(R.id.frg_old_btn));
        AppTestSupport.waitUntil(() -> ui.findViewById(R.id.frg_old_money) != null
                && ((TextView) ui.findViewById(R.id.frg_old_money)).length() > 0);

        // 8000 a month for the 25 years from 60 to 85, grown 3% a year for the 30 years until 60.
        String shown = TestViews.texts(ui.getWindow().getDecorView());
        // 8000 × 12 × 25 = 2400000, and 2400000 × 1.03^30 ≈ 2400000 × 2.42726 = 5825430.
        assertTrue(shown, shown.contains("5825430元\n") && shown.contains("12823元/月\n")
                && shown.contains("2884元/月\n") && shown.contains("30年\n"));
        assertEquals(60, user.retirePlan.get("retireAge"));
        assertEquals("2884", CacheUtils.getString(app, "user_old_plan"));
    }

    @Test
    public void retirementAnswerThatComesAfterTheUserLeftIsKept() {
        ActivityController<OldPlanUI> controller = Robolectric.buildActivity(OldPlanUI.class).setup();
        OldPlanUI ui = controller.get();

        // The user sends the answers, switches to another app before the server answers, and comes
        // back to the result.
        CountDownLatch answer = AppTestSupport.holdAnswers(server, "/v2/money/setRetire");
        askRetirement(ui, "8000");
        // The activity is paused and stopped before the held answer is released, so the cache must
        // receive 2884 while the screen is in the background.
        controller.pause().stop();
        answer.countDown();
        AppTestSupport.waitUntil(() -> "2884".equals(CacheUtils.getString(app, "user_old_plan")));
        controller.restart().resume();
        assertEquals("2884元/月", ((TextView) ui.findViewById(R.id.frg_old_zhineng_money)).getText().toString());

        // 重新测算 with another amount, then back to the result before the server answers.
        AppTestSupport.click(ui.findViewById(R.id.common_go));
        answer = AppTestSupport.holdAnswers(server, "/v2/money/setRetire");
        askRetirement(ui, "4000");
        AppTestSupport.click(ui.findViewById(R.id.common_back));
        answer.countDown();
        AppTestSupport.waitUntil(() -> "1442".equals(CacheUtils.getString(app, "user_old_plan")));
        // The second answer, 1442 for 4000 a month (half of the 2884 for 8000), still reaches the
        // cache, but the result label the user went back to keeps the first calculation.
        assertEquals("2884元/月", ((TextView) ui.findViewById(R.id.frg_old_zhineng_money)).getText().toString());
    }

    @Test
    public void combinedTestSavesBothPlansAndCloses() {
        Activity ui = openCombinedTestAtRetirement();

        pick(ui.findViewById(R.id.frg_old_rl_age), "45");
        pick(ui.findViewById(R.id.frg_old_rl_retire), "65");
        ((EditText) ui.findViewById(R.id.frg_old_tv_expend)).setText("5000");
        AppTestSupport.click(ui.findViewById(R.id.frg_old_btn));
        // With both steps answered, the combined screen finishes itself.
        AppTestSupport.waitUntil(ui::isFinishing);

        // A child not born yet starts college in 19 years.
        assertEquals(19, user.eduPlan.get("year"));
        assertEquals(-1, user.eduPlan.get("childAge"));
        // Retiring at 65 from age 45 gives the 20 years the server stores.
        assertEquals(20, user.retirePlan.get("year"));
        assertEquals(user.eduPlan.get("investAmountPo"), CacheUtils.getString(app, "user_edu_plan"));
        assertEquals(user.retirePlan.get("investAmountPo"), CacheUtils.getString(app, "user_old_plan"));
    }

    @Test
    public void combinedTestAnswerThatComesAfterTheUserWentBackIsKept() {
        Activity ui = openCombinedTestAtRetirement();

        // The user sends the second step and goes back to the first before the server answers.
        CountDownLatch answer = AppTestSupport.holdAnswers(server, "/v2/money/setRetire");
        pick(ui.findViewById(R.id.frg_old_rl_age), "45");
        pick(ui.findViewById(R.id.frg_old_rl_retire), "65");
        ((EditText) ui.findViewById(R.id.frg_old_tv_expend)).setText("5000");
        AppTestSupport.click(ui.findViewById(R.id.frg_old_btn));
        AppTestSupport.click(ui.findViewById(R.id.common_back));
        answer.countDown();
        // Waits only until some value is cached, because the expected amount is taken from the
        // server's saved plan rather than fixed in the test.
        AppTestSupport.waitUntil(() -> !CacheUtils.getString(app, "user_old_plan").isEmpty());
        assertEquals(user.retirePlan.get("investAmountPo"), CacheUtils.getString(app, "user_old_plan"));
    }

    /** Opens the combined test and sends its first step: one child, not born yet, to study in China. */
    private Activity openCombinedTestAtRetirement() {
        Activity ui = Robolectric.buildActivity(SynthesizeTestUI.class).setup().get();
        pick(ui.findViewById(R.id.frg_education_rl_has_child), "1");
        pick(ui.findViewById(R.id.frg_education_rl_child_old), "准备要孩子");
        pick(ui.findViewById(R.id.frg_education_rl_child_edu), "中国");
        AppTestSupport.click(ui.findViewById(R.id.frg_education_btn));
        // The combined screen reuses the education button id for its first step, and waiting for
        // the retirement age row shows that it has moved to the second step.
        AppTestSupport.waitUntil(() -> user.eduPlan != null && ui.findViewById(R.id.frg_old_rl_age) != null);
        return ui;
    }

    /** Answers 30, retiring at 60, spending the amount a month, and sends it. */
    private static void askRetirement(Activity ui, String monthPay) {
        pick(ui.findViewById(R.id.frg_old_rl_age), "30");
        pick(ui.findViewById(R.id.frg_old_rl_retire), "60");
        ((EditText) ui.findViewById(R.id.frg_old_tv_expend)).setText(monthPay);
        AppTestSupport.click(ui.findViewById(R.id.frg_old_btn));
    }

    /** Opens the row's choice sheet and taps the option. */
    private static void pick(View row, String option) {
        // The sheet must be the latest dialog right after the tap, because the option is looked up
        // in that dialog's decor view by its text.
        AppTestSupport.click(row);
        TradeTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }
}
