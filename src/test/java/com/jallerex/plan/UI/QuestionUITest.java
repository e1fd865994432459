/*
 * Drives the five-page QuestionUI survey under Robolectric against a local PlanServer. The answer
 * helper taps an option on the page fragment of a given class and then presses Next, and the tests
 * chain five such calls to reach submission. One test traces the score through to the level and
 * risk that the server stores and that QuestionResult shows. One replaces the /v2/account/answer
 * endpoint to refuse the first submission and records every selections string sent. One stops the
 * server before the last answer to check that the waiting dialog closes with a network toast.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.fragment.QuestionFive;
import com.jallerex.plan.fragment.QuestionFour;
import com.jallerex.plan.fragment.QuestionOne;
import com.jallerex.plan.fragment.QuestionThree;
import com.jallerex.plan.fragment.QuestionTwo;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.QuestionResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import planserver.Endpoint;
import planserver.PlanServer;
import planserver.Refusal;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class QuestionUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Declared after app, because field initializers run in order and the server needs the
     * application.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a row of the question page of the given class, then Next. */
    private static void answer(QuestionUI ui, Class<? extends Fragment> page, int row) {
        // Every attached fragment is scanned, and the row is clicked in each instance of the page
        // class; if no such fragment is attached, only Next is pressed.
        for (Fragment f : ui.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                AppTestSupport.click(f.getView().findViewById(row));
            }
        }
        AppTestSupport.click(ui.findViewById(R.id.act_question_btn_next));
    }

    @Test
    public void theAnswersGiveTheRiskLevel() {
        State.User user = AppTestSupport.logIn(app, server, "13800000000");
        // cacheUser needs the token that logIn left in the cache, so it has to run after logIn.
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        QuestionUI ui = Robolectric.buildActivity(QuestionUI.class).setup().get();
        // Next with nothing picked is refused with a toast before any answer is given.
        AppTestSupport.click(ui.findViewById(R.id.act_question_btn_next));
        assertEquals("请选择问题.", ShadowToast.getTextOfLatestToast());

        // The calls follow the page order, question one and then two to five, each answering the
        // page it names and advancing.
        answer(ui, QuestionOne.class, R.id.question_rl_five);
        answer(ui, QuestionTwo.class, R.id.question_rl_four);
        answer(ui, QuestionThree.class, R.id.question_rl_four);
        answer(ui, QuestionFour.class, R.id.question_rl_four);
        answer(ui, QuestionFive.class, R.id.question_rl_four);
        // The last Next submits the answers, and the activity finishes only after the server
        // replies, which is why this polls.
        AppTestSupport.waitUntil(ui::isFinishing);

        // 4 + 3 + 3 + 3 + 3 = 16 gives the top grade, level 10 of the ten that 进取型 ends.
        Intent started = shadowOf(ui).getNextStartedActivity();
        // The level comes back as a string extra, "10", not as an int.
        assertEquals("10", started.getStringExtra("level"));
        QuestionResult result = Robolectric.buildActivity(QuestionResult.class, started).setup().get();
        String shown = TestViews.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("10\n") && shown.contains("进取型"));
        // The server-side user record itself now holds risk 5 and level "10", and the level is
        // also cached locally under answer_level.
        assertEquals(5, user.risk);
        assertEquals("10", user.level);
        assertEquals("10", CacheUtils.getString(app, "answer_level"));
    }

    @Test
    public void goingBackFromTheFinishSendsTheFiveAnswersAgain() {
        State.User user = AppTestSupport.logIn(app, server, "13800000000");
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        // The server is busy the first time the answers come in.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Keeps the original handler so that the wrapper can delegate to it after the first call.
        Endpoint answers = server.endpoints().get("/v2/account/answer");
        server.endpoints().put("/v2/account/answer", req -> {
            // Each selections parameter is recorded before the refusal check, so the refused first
            // call is counted too. A CopyOnWriteArrayList lets the test poll the size while
            // requests add to it.
            sent.add(req.get("selections"));
            if (sent.size() == 1) {
                // Throwing a Refusal makes the server reply with this message, which the app then
                // shows as the toast checked below.
                throw new Refusal(Refusal.SERVER_ERROR, "服务器出错啦,请稍后再试");
            }
            return answers.handle(req);
        });
        QuestionUI ui = Robolectric.buildActivity(QuestionUI.class).setup().get();
        answer(ui, QuestionOne.class, R.id.question_rl_five);
        answer(ui, QuestionTwo.class, R.id.question_rl_four);
        answer(ui, QuestionThree.class, R.id.question_rl_four);
        answer(ui, QuestionFour.class, R.id.question_rl_four);
        answer(ui, QuestionFive.class, R.id.question_rl_four);
        AppTestSupport.waitUntil(() -> sent.size() == 1);
        AppTestSupport.waitForAllAnswers();
        // After the refused reply has been handled, the dialog has to be closed and the server's
        // message shown.
        assertFalse("the waiting dialog is still up", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("服务器出错啦,请稍后再试", ShadowToast.getTextOfLatestToast());

        // The waiting dialog has closed with the server's msg; the user goes back to the fifth
        // question and finishes again.
        AppTestSupport.click(ui.findViewById(R.id.act_question_tv_pre));
        AppTestSupport.click(ui.findViewById(R.id.act_question_btn_next));
        AppTestSupport.waitUntil(() -> sent.size() == 2);
        // In 4,3,3,3,3, option five of question one is sent as 4 and option four of each other
        // question as 3.
        assertEquals(Arrays.asList("4,3,3,3,3", "4,3,3,3,3"), sent);
        AppTestSupport.waitUntil(ui::isFinishing);
        assertEquals(5, user.risk);
    }

    @Test
    public void aSubmitThatCannotReachTheServerClosesTheDialogAndSaysSo() {
        AppTestSupport.logIn(app, server, "13800000000");
        TrueNameIdentifyTest.cacheUser(server, CacheUtils.getString(app, "token"));
        QuestionUI ui = Robolectric.buildActivity(QuestionUI.class).setup().get();
        answer(ui, QuestionOne.class, R.id.question_rl_five);
        answer(ui, QuestionTwo.class, R.id.question_rl_four);
        answer(ui, QuestionThree.class, R.id.question_rl_four);
        answer(ui, QuestionFour.class, R.id.question_rl_four);

        // The network is gone when the user finishes.
        server.stop();
        answer(ui, QuestionFive.class, R.id.question_rl_four);
        // Right after the final Next, the latest dialog is the waiting ProgressDialog; it is
        // captured before the wait so that a later dialog cannot take its place.
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil(() -> !waiting.isShowing());
        // A failed connection gives a different toast from a server refusal: the app's own network
        // message rather than the server's msg.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
