/*
 * Covers setting and using the gesture lock. Turning on the lock switch starts the set screen.
 * There a too-short pattern is refused, and one pattern drawn twice is stored and turns the lock
 * service flag on. A home-key broadcast then starts LockService. Once a fake task list shows the
 * app in front, the service starts the unlock screen, which counts down on a wrong pattern and
 * finishes on the right one. The second test checks that the service keeps checking after a run
 * that found no task.
 */
package com.jallerex.plan.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.service.LockService;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.zyyoona7.lock.GestureLockLayout;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The lock switch leads to drawing a pattern twice; after the home key the unlock screen checks it. */
@RunWith(RobolectricTestRunner.class)
public class LockStateV3UITest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Draws through the dots (0-8, row by row) of the 3x3 pad as a finger would. */
    private static void draw(GestureLockLayout pad, int... dots) {
        // A pad that was never laid out has width 0, which would give zero-size cells and put
        // every touch at the origin. Laying it out at 600 by 600 gives 200-pixel cells.
        if (pad.getWidth() == 0) {
            pad.layout(0, 0, 600, 600);
        }
        // The grid is square and centred in the pad. With 600 by 600, cell is 200 and left and top
        // are 0, so dot 5 (column 2, row 1) lands at x 500, y 300.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2f;
        float top = (pad.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The first dot presses down and later dots move, 10 ms apart. The finger is lifted 5
            // ms after the last dot at the same point, which ends the gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = left + cell * (dots[i] % 3 + 0.5f);
            float y = top + cell * (dots[i] / 3 + 0.5f);
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == dots.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling the main looper runs posted work, such as hint changes and toasts, before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String hint(android.app.Activity ui) {
        return ((TextView) ui.findViewById(R.id.tv_setting_hint)).getText().toString();
    }

    @Test
    public void setAPatternThenUnlockWithItAfterTheHomeKey() {
        LockStateV3UI state = Robolectric.buildActivity(LockStateV3UI.class).setup().get();
        AppTestSupport.click(state.findViewById(R.id.frg_lock_screen_cb_control));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LockSetv3UI.class.getName(), next.getComponent().getClassName());

        LockSetv3UI set = Robolectric.buildActivity(LockSetv3UI.class, next).setup().get();
        GestureLockLayout pad = set.findViewById(R.id.l_gesture_view);
        // Two dots are under the three-dot minimum, so the hint complains and nothing is recorded.
        draw(pad, 0, 1);
        assertEquals("最少连接3个点", hint(set));
        // The first full draw is remembered; the same dots drawn again confirm it.
        draw(pad, 0, 4, 8, 5);
        assertEquals("确认解锁图案", hint(set));
        draw(pad, 0, 4, 8, 5);
        assertEquals("设置锁屏密码成功", ShadowToast.getTextOfLatestToast());
        // The pattern is stored as the dot list's toString, in drawing order.
        assertEquals("[0, 4, 8, 5]", CacheUtils.getString(app, "v3_key_lock_password"));
        assertTrue(CacheUtils.getBoolean(app, "v3_lock_service"));
        assertTrue(set.isFinishing());

        // The home key while the app runs, then the app back in front.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        // The home key arrives as a close-system-dialogs broadcast with reason "homekey".
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app.getPackageName(), MainActivity.class.getName());
        // A single running task with MainActivity on top stands for the app coming back to the
        // front, which the service's check reads from ActivityManager.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        // Starting the service with the broadcast's own intent uses the same extras the app sent;
        // the command has flags 0 and start id 1.
        ServiceController<LockService> lock = Robolectric.buildService(LockService.class, service).create().startCommand(0, 1);
        try {
            AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            // Destroying in finally stops the service's timer even if the wait times out.
            lock.destroy();
        }
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenLockv3UI.class.getName(), unlock.getComponent().getClassName());

        OpenLockv3UI open = Robolectric.buildActivity(OpenLockv3UI.class, unlock).setup().get();
        GestureLockLayout openPad = open.findViewById(R.id.l_gesture_view);
        // A wrong three-dot pattern leaves four tries and keeps the screen open.
        draw(openPad, 0, 1, 2);
        assertEquals("还有4次机会", hint(open));
        assertTrue(!open.isFinishing());
        draw(openPad, 0, 4, 8, 5);
        assertTrue(open.isFinishing());
    }

    @Test
    public void theLockCheckGoesOnAfterARunWithNoTask() throws InterruptedException {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty task list means the service's first checks find no front task.
        shadowOf(manager).setTasks(Collections.emptyList());
        ServiceController<LockService> lock = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        try {
            Thread.sleep(500); // the 200 ms timer has found no task
            assertNull(shadowOf(app).peekNextStartedActivity());
            ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
            front.topActivity = new ComponentName(app.getPackageName(), MainActivity.class.getName());
            // Supplying a front task only after the empty runs shows that a run with no task did
            // not end the checking.
            shadowOf(manager).setTasks(Collections.singletonList(front));
            AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            lock.destroy();
        }
        assertEquals(OpenLockv3UI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
