/*
 * Drives the account-opened screen and the risk survey it leads to under Robolectric, against a
 * local PlanServer that the field initializer starts and the @After method stops. The first test
 * follows one purchase flow from end to end. The success screen shows the card, and Next opens
 * YingMiQuestionUI with the same flags and switchBuy. Submitting the boldest answers then stores
 * risk 5 and opens BuyGroupUI on the matching portfolio. The second test holds server replies with
 * latches so that the user can leave the survey while a request is pending, then checks that the
 * answers persist and that no further screen starts.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.TradeTestSupport;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountSuccessTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server, and
     * both tests sign in against it before building any screen.
     */
    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        // Runs after each test, so no server outlives the test that started it.
        server.stop();
    }

    @Test
    public void showsTheCardAndNextResumesTheInterruptedPurchaseThroughTheRiskNotice() throws Exception {
        // Signing in and caching the profile both happen before setup(), so the screen finds a
        // signed-in user with a profile when it is created.
        AppTestSupport.logIn(RuntimeEnvironment.getApplication(), server, "13800000000");
        TradeTestSupport.cacheProfile(RuntimeEnvironment.getApplication(), server);
        // As IdentifyPhone sends it for flow 12 (buying a portfolio, switchBuy 2).
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", 2);
        bundle.putString("paymentType", "bank:CMB");
        bundle.putString("paymentNo", "6225880112345678");
        // The payment details travel in a nested Bundle under "userBundle", not as top-level
        // extras, and the card label asserted below is read from there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountSuccess.class).putExtra("userBundle", bundle);
        // This flag value is passed along as the flow code; the assertions after Next check that
        // the same 12 arrives on the survey's intent.
        intent.setFlags(12);
        OpenAccountSuccess screen = Robolectric.buildActivity(OpenAccountSuccess.class, intent).setup().get();

        // The card label ends with the last four digits of paymentNo: 6225880112345678 gives
        // (尾号5678).
        assertTrue(((TextView) screen.findViewById(R.id.act_open_account_tv_card)).getText().toString().endsWith("(尾号5678)"));
        AppTestSupport.click(screen.findViewById(R.id.act_open_account_btn_next));

        // getNextStartedActivity removes the intent from the application's queue, so a later call
        // only sees activities started after this one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YingMiQuestionUI.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getFlags());
        assertEquals(2, next.getIntExtra("switchBuy", 0));
        // Next finishes the success screen at the same time as it starts the survey.
        assertTrue(screen.isFinishing());

        // The survey it opens: a tapped answer shows as picked, and only one a question.
        YingMiQuestionUI notice = Robolectric.buildActivity(YingMiQuestionUI.class, next).setup().get();
        // Tapping option 2 and then option 5 of question one checks that the choices are
        // exclusive: the later tap unchecks the earlier one.
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_one_2));
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_one_5));
        assertTrue(((RadioButton) notice.findViewById(R.id.frg_yingmi_question_one_rb_5)).isChecked());
        assertFalse(((RadioButton) notice.findViewById(R.id.frg_yingmi_question_one_rb_2)).isChecked());

        // The boldest answers: 提交 rates them as risk 5 and goes on to buy the portfolio of that
        // risk's level, the most aggressive one (not the first portfolio, which any level falls back to).
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_two_5));
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_three_5));
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_four_5));
        AppTestSupport.click(notice.findViewById(R.id.yingmi_question_rl_five_5));
        // Submitting is asynchronous. The wait polls until both the success toast and a queued
        // activity are present, and it uses peek so the intent stays queued for the
        // getNextStartedActivity call below.
        AppTestSupport.click(notice.findViewById(R.id.frg_commit_yingmi_question));
        AppTestSupport.waitUntil(() -> "问题提交成功".equals(ShadowToast.getTextOfLatestToast())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The risk is read back from the locally saved user bean, which shows that the submit
        // stored the server's rating on the device.
        assertEquals(5, ToolsUtils.loadUserBean().risk);
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyGroupUI.class.getName(), buy.getComponent().getClassName());
        BuyGroupUI buyScreen = Robolectric.buildActivity(BuyGroupUI.class, buy).setup().get();
        String shown = TestViews.texts(buyScreen.getWindow().getDecorView());
        // The displayed text is passed as the assertion message, so a failure prints what the buy
        // screen actually showed.
        assertTrue(shown, shown.contains("积极进取组合") && !shown.contains("稳健理财组合"));
        // switchBuy 2 is carried from the success screen through the survey to the buy screen.
        assertEquals(2, buy.getIntExtra("switchBuy", 0));
    }

    @Test
    public void leavingTheSurveyBeforeTheServerAnswersKeepsTheAnswersAndOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.logIn(app, server, "13800000000");
        TradeTestSupport.cacheProfile(app, server);

        // On the way to the wallet purchase the user sends the answers and goes back before the
        // server answers: the answers are kept, and no payment screen opens.
        CountDownLatch answer = AppTestSupport.holdAnswers(server, "/pl/account/set_risk");
        Intent wallet = new Intent(app, YingMiQuestionUI.class).setFlags(15);
        ActivityController<YingMiQuestionUI> survey = Robolectric.buildActivity(YingMiQuestionUI.class, wallet).setup();
        // Only question one is answered. The cache later holds 4,0,0,0,0: the tapped fifth option
        // is stored as 4 and each untouched question as 0.
        AppTestSupport.click(survey.get().findViewById(R.id.yingmi_question_rl_one_5));
        AppTestSupport.click(survey.get().findViewById(R.id.frg_commit_yingmi_question));
        AppTestSupport.click(survey.get().findViewById(R.id.common_back));
        // The full teardown lifecycle runs before the reply is let through, which is the case
        // under test.
        survey.pause().stop().destroy();
        answer.countDown();
        // The answers reach the cache even though the activity is gone.
        AppTestSupport.waitUntil(() -> "4,0,0,0,0".equals(CacheUtils.getString(app, "ying_mi_question")));
        assertNull(shadowOf(app).getNextStartedActivity());

        // On the way to a portfolio purchase the answers are saved, then the user goes back while
        // the portfolio loads: nothing opens.
        CountDownLatch portfolio = AppTestSupport.holdAnswers(server, "/group/simple");
        Bundle bundle = new Bundle();
        bundle.putInt("switchBuy", 2);
        // Here putExtras puts switchBuy among the top-level extras, unlike the nested userBundle
        // of the success screen; this is the form in which the survey receives it from Next.
        Intent group = new Intent(app, YingMiQuestionUI.class).setFlags(12).putExtras(bundle);
        survey = Robolectric.buildActivity(YingMiQuestionUI.class, group).setup();
        // Clears the toast left over from the first half, so the wait below cannot be satisfied by
        // a stale one.
        ShadowToast.reset();
        // No option is tapped before this submit, and it is still accepted with the success toast.
        AppTestSupport.click(survey.get().findViewById(R.id.frg_commit_yingmi_question));
        AppTestSupport.waitUntil(() -> "问题提交成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.click(survey.get().findViewById(R.id.common_back));
        survey.pause().stop().destroy();
        portfolio.countDown();
        // Waits for the outstanding replies, including the released /group/simple one, so the
        // check below is not made too early.
        AppTestSupport.waitForAllAnswers();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
