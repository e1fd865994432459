/*
 * Opens the settings screen, taps its feedback row to swap in FeedbackFragment, and submits twice.
 * An empty suggestion is refused with a toast and nothing is stored on the server. A filled one is
 * stored on the server's user as the suggestion and the contact joined by " / ", after which the
 * activity finishes.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.SettingUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The settings page's feedback row opens FeedbackFragment, which sends the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        SettingUI ui = Robolectric.buildActivity(SettingUI.class).setup().get();
        AppTestSupport.click(ui.findViewById(R.id.frg_setting_rl_feedback));
        // The row click only queues the fragment transaction; running it now makes the feedback
        // views findable by id.
        ui.getSupportFragmentManager().executePendingTransactions();
        assertEquals("意见反馈", ui.getTitleText().getText().toString());

        // Submitting with both fields empty is refused with a toast, and the server's feedback
        // list stays empty.
        AppTestSupport.click(ui.findViewById(R.id.frg_feedback_commit));
        assertEquals("建议不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(user.feedback.isEmpty());

        ((EditText) ui.findViewById(R.id.frg_feedback_suggestion)).setText("希望增加夜间模式");
        ((EditText) ui.findViewById(R.id.frg_feedback_connection)).setText("13900000000");
        AppTestSupport.click(ui.findViewById(R.id.frg_feedback_commit));
        AppTestSupport.waitUntil(ui::isFinishing);
        assertEquals("感谢您提供的意见,您的意见我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The stored entry joins the suggestion and the contact field with " / ".
        assertEquals("希望增加夜间模式 / 13900000000", user.feedback.get(0));
    }
}
