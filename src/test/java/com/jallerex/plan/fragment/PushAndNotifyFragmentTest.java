/*
 * Tests the push row of MySettingUI against a per-test server. The first test sets the user's
 * stop-loss on the server and opens the push screen, then waits for both thresholds to appear as
 * percentages. It toggles the push switch and checks both the app cache and the umeng_push
 * preferences, then edits the take-profit threshold and sees it saved and redrawn. The second test
 * sends the push-receive broadcast to the app's own package and checks that exactly one
 * notification shows the alert text.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.MySettingUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.State;

/** The settings' push row: the push switch, the take-profit threshold, and a push arriving. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNotifyFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void switchPushAndSetTheTakeProfit() {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        // The stop-loss is set on the server before the screen opens, so "8%" can only have come
        // from a request. The take-profit is not set and shows "10%".
        user.loss = "8";
        ToolsUtils.saveUserBean(new UserBean());
        MySettingUI ui = Robolectric.buildActivity(MySettingUI.class).setup().get();
        AppTestSupport.click(ui.findViewById(R.id.frg_my_setting_ll_push));
        TextView damage = ui.findViewById(R.id.frg_push_and_notify_tv_stop_damage);
        // The thresholds arrive after the screen opens, so the test waits instead of reading the
        // text at once.
        AppTestSupport.waitUntil(() -> "8%".equals(damage.getText().toString()));
        assertEquals("10%", ((TextView) ui.findViewById(R.id.frg_push_and_notify_tv_stop_increscence)).getText().toString());

        AppTestSupport.click(ui.findViewById(R.id.frg_push_and_notify_cb_control));
        // The default passed is true, so false proves the switch wrote the value; the same goes
        // for the umeng_push flag.
        assertFalse(CacheUtils.getBoolean(app, "push_service", true));
        assertFalse(app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("enabled", true));
        AppTestSupport.click(ui.findViewById(R.id.frg_push_and_notify_cb_control));
        // The second click turns push back on; the default here is false, so true proves it was
        // written.
        assertTrue(app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("enabled", false));

        AppTestSupport.click(ui.findViewById(R.id.frg_push_and_notify_rl_stop_increscence));
        // The threshold editor is added by a fragment transaction, which must run before its
        // EditText can be found.
        ui.getSupportFragmentManager().executePendingTransactions();
        ((EditText) ui.findViewById(R.id.frg_stop_increscece_tv)).setText("20");
        AppTestSupport.click(ui.findViewById(R.id.common_go));
        AppTestSupport.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", user.profit);
        // The push screen comes back through a transaction, so the text view may be missing until
        // it runs; the wait checks for null.
        ui.getSupportFragmentManager().executePendingTransactions();
        TextView profit = ui.findViewById(R.id.frg_push_and_notify_tv_stop_increscence);
        AppTestSupport.waitUntil(() -> profit != null && "20%".equals(profit.getText().toString()));
    }

    @Test
    public void aPushShowsANotification() {
        // The broadcast is limited to the app's package and carries its package as a category; the
        // alert extra becomes the notification's text.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("alert", "您的组合已完成调仓");
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast so the receiver has run before the
        // notifications are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您的组合已完成调仓", shadowOf(shown).getContentText().toString());
    }
}
