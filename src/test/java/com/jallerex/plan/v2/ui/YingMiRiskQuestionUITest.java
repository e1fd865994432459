/*
 * Runs the risk survey screen against a local PlanServer. A user is logged in and their profile
 * cached, then the question container is awaited. An early submit must bring the server's "answer
 * everything" toast. After one option is tapped for each of five questions, the grade dialog, the
 * server's user record and the locally stored user bean must all agree on grade 4.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.TrueNameIdentifyTest;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import planserver.PlanServer;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class YingMiRiskQuestionUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started for each test instance; stopServer shuts it down.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSurveysAnswersGiveTheGrade() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        YingMiRiskQuestionUI ui = Robolectric.buildActivity(YingMiRiskQuestionUI.class).setup().get();
        LinearLayout questions = ui.findViewById(R.id.ll_quesion_container);
        // The questions load asynchronously. Waiting for ten children keeps the text check from
        // reading a half-built container.
        AppTestSupport.waitUntil(() -> questions.getChildCount() == 10);
        String shown = TestViews.texts(questions);
        assertTrue(shown, shown.startsWith("1．您的年龄是?\n60岁以上\n50-59岁\n"));

        // Unanswered questions are refused by the server.
        AppTestSupport.click(ui.findViewById(R.id.frg_commit_yingmi_question));
        AppTestSupport.waitUntil(() -> "请回答全部问题".equals(ShadowToast.getTextOfLatestToast()));

        // One option per question. The option's view id is the question number times 100 plus the
        // option index: picks[0]=4 taps id 104, and picks[3]=3 taps id 403.
        int[] picks = {4, 5, 4, 3, 4};
        for (int i = 0; i < picks.length; i++) {
            AppTestSupport.click(ui.findViewById((i + 1) * 100 + picks[i]));
        }
        AppTestSupport.click(ui.findViewById(R.id.frg_commit_yingmi_question));
        // The result dialog appears only after the server answers, so the test waits for it to be
        // showing.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("您的风险承受能力为成长型", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        // user is the object returned at login. These asserts pass only if the server updates that
        // same record with the grade and the answer list.
        assertEquals("4", user.riskGrade5);
        assertEquals(Arrays.asList(4, 5, 4, 3, 4), user.surveyAnswers);
        assertEquals("4", ToolsUtils.loadUserBean().riskGrade5);
        // Grade 4 is not flagged as the minimum risk grade in the stored bean.
        assertEquals(0, ToolsUtils.loadUserBean().isMinRiskGrade);
    }
}
