/*
 * Covers the video scholarship activity. signInWithActivity logs in through SignIn and caches the
 * server's activity bean for type 2, after which MainActivity shows either an activity dialog or
 * an entry view that starts VideoActUI. Tests play a course row, advance the main looper past its
 * countdown and check the step status in the server's activitySteps map under key "17" and in the
 * cached bean. They then claim the reward or see it refused. The qualifier fixes the screen at 360
 * by 800 dp, so the list lays out rows for row() to read.
 */
package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.HongBaoTypeUtils;
import com.jallerex.plan.v2.bean.ActivityUserBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import planserver.ActivityEndpoints;
import planserver.PlanServer;
import planserver.State;

/** The video scholarship activity, entered from the 理财 tab; watching a course, then claiming its reward. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VideoActUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance starts its own server, which stopServer stops afterwards.
     */
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in and caches the activity state the stand-in holds for the user, as the entry finds it:
     * nothing in the app fetches it (only VideoActUI's own activate/complete answers save it).
     */
    private State.User signInWithActivity(String phone) {
        Intent main = SignIn.through(app, phone, "123456");
        // SignIn must land on MainActivity, which shows that the sign-in went through.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        State.User user = server.state().userByPhone(phone);
        // The server's bean goes through JSON to become the app's ActivityUserBean, with the
        // "${base}" placeholder replaced by this server's URL on the way.
        String json = new Gson().toJson(ActivityEndpoints.bean(server.state(), user, 2)).replace("${base}", server.baseUrl());
        // Saved under activity type 2, the same key the tests later read back with
        // getActivityUserBean(2).
        HongBaoTypeUtils.saveActivityUserBean(2, new Gson().fromJson(json, ActivityUserBean.class));
        return user;
    }

    private VideoActUI open(Intent intent) {
        // Guards that the Intent is really for VideoActUI before it is built.
        assertEquals(VideoActUI.class.getName(), intent.getComponent().getClassName());
        VideoActUI ui = Robolectric.buildActivity(VideoActUI.class, intent).setup().get();
        // Idling lets work posted during setup run before the screen text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ui;
    }

    private static String texts(VideoActUI ui) {
        return TestViews.texts(ui.getWindow().getDecorView());
    }

    private static View row(VideoActUI ui, int position) {
        ListView list = ui.findViewById(R.id.video_act_listview);
        // Child indexes count from the first visible row, so with the first visible position at 0,
        // position 1 is child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row to play its course and lets the 30 s countdown run out. */
    private static void watch(VideoActUI ui, int position) {
        ListView list = ui.findViewById(R.id.video_act_listview);
        // The row's id comes from the list, so the click handler gets the same values as a real
        // tap.
        list.performItemClick(row(ui, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ui), texts(ui).contains("在学"));
        assertTrue(texts(ui), texts(ui).contains("30s可领取"));
        // 31 seconds of looper time run the 30-second countdown out, with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    @Test
    public void watchingACourseThenClaimingItsScholarship() {
        State.User user = signInWithActivity("13900000000");
        // Recorded before the claim so the reward can be checked as an increase of exactly 10.
        double wallet = user.wallet.shares;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears over the tab some time after MainActivity is set up, so it is polled
        // for.
        AppTestSupport.waitUntil(() -> activityDialog() != null);
        AppTestSupport.click(activityDialog().findViewById(R.id.video_act_dialog_commit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.video_act_entry).getVisibility());
        VideoActUI ui = open(shadowOf(app).getNextStartedActivity());
        // The header starts at 5 yuan earned; the claim below adds 10, making 15.
        assertTrue(texts(ui), texts(ui).contains("已获得5元奖学金"));
        assertTrue(texts(ui), texts(ui).contains("看视频领奖学金"));
        assertTrue(texts(ui), texts(ui).contains("组合投资的好处"));
        assertTrue(texts(ui), texts(ui).contains("¥10奖学金"));

        watch(ui, 1);
        // On the server, step "2" of activity "17" moves to status "1", which is watched and not
        // yet claimed.
        AppTestSupport.waitUntil(() -> "1".equals(user.activitySteps.get("17").get("2")));
        // The cached bean holds the same step at list index 1, matching row 1.
        AppTestSupport.waitUntil(() -> "1".equals(HongBaoTypeUtils.getActivityUserBean(2).getStepContent().get(1).getStepStatus()));

        AppTestSupport.click(row(ui, 1).findViewById(R.id.item_video_btn_text));
        // The reward dialog appears on the tap itself, before the server's answer has updated the
        // total.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(TestViews.texts(reward.getWindow().getDecorView()).contains("10元奖学金"));
        AppTestSupport.waitUntil(() -> texts(ui).contains("已获得15元奖学金"));
        // A claimed step has status "2".
        assertEquals("2", user.activitySteps.get("17").get("2"));
        assertEquals(wallet + 10, user.wallet.shares, 0.001);
        // After the claim, the row's button changes to 查看奖金.
        assertEquals("查看奖金", ((android.widget.TextView) row(ui, 1).findViewById(R.id.item_video_btn_text)).getText().toString());

        // A claimed course's button shows the money in the wallet.
        AppTestSupport.click(row(ui, 0).findViewById(R.id.item_video_btn_text));
        // The button of row 0, a course already claimed, opens HuoQiAccountUI.
        assertEquals(HuoQiAccountUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAnAccountIsSentToOpenOneBeforeTheClaim() {
        State.User user = signInWithActivity("13800000000");
        // With is_act_show cleared, this test waits for the entry view and taps it instead of the
        // activity dialog.
        CacheUtils.putBoolean(app, "is_act_show", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.video_act_entry).getVisibility() == View.VISIBLE);
        AppTestSupport.click(main.findViewById(R.id.video_act_entry));
        VideoActUI ui = open(shadowOf(app).getNextStartedActivity());
        // This user has earned nothing yet.
        assertTrue(texts(ui), texts(ui).contains("已获得0元奖学金"));

        watch(ui, 0);
        // Watching row 0 marks step index 0 as watched in the cached bean.
        AppTestSupport.waitUntil(() -> "1".equals(HongBaoTypeUtils.getActivityUserBean(2).getStepContent().get(0).getStepStatus()));
        AppTestSupport.click(row(ui, 0).findViewById(R.id.item_video_btn_text));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(TestViews.texts(ask.getWindow().getDecorView()).contains("开户后即可领取活动奖励，是否现在开户？"));
        // Accepting the prompt leads to TrueNameIdentify instead of a claim.
        AppTestSupport.click(ask.findViewById(R.id.item_yingmi_dialog_btn));
        assertEquals(TrueNameIdentify.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The step stays at "1", so no reward was paid.
        assertEquals("1", user.activitySteps.get("17").get("1"));
    }

    @Test
    public void aClaimTheServerRefusesShowsItsMessage() {
        State.User user = server.state().userByPhone("13900000000");
        // Step "2" is set to watched before the bean is cached, so the screen offers the claim.
        user.activitySteps.get("17").put("2", "1");
        signInWithActivity(user.phone);
        // Meanwhile the reward was claimed on another device.
        user.activitySteps.get("17").put("2", "2");
        // Opened with a plain Intent, without going through MainActivity.
        VideoActUI ui = open(new Intent(app, VideoActUI.class));
        AppTestSupport.click(row(ui, 1).findViewById(R.id.item_video_btn_text));
        AppTestSupport.waitUntil(() -> "该课程奖学金已领取".equals(ShadowToast.getTextOfLatestToast()));
        // The refused claim leaves the total at 5.
        assertTrue(texts(ui), texts(ui).contains("已获得5元奖学金"));
    }

    @Test
    public void withNoActivityCachedTheEntryStaysHidden() {
        SignIn.through(app, "13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits only for the entry view to exist, then idles so any posted visibility change has
        // run before the check.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.video_act_entry) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // With no activity bean cached, the entry stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.video_act_entry).getVisibility());
    }

    /** The activity dialog LiCaiFragment shows over the 理财 tab, or null. */
    private static Dialog activityDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while it is showing and holds the activity's commit button;
            // otherwise null is returned.
            if (d.isShowing() && d.findViewById(R.id.video_act_dialog_commit) != null) {
                return d;
            }
        }
        return null;
    }
}
