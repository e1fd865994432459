/*
 * Robolectric tests for the old screen lock: the settings page's lock switch starts LockSetv3UI,
 * and LockScreenUI checks a 4-digit PIN read from the cache. type presses digit keys after
 * checking each key's label, and dot reads which drawable a progress dot was created from. After
 * each step the test checks the dots, whether the screen finishes and which activity is started
 * next.
 */
package com.jallerex.plan.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.v3.ui.LockSetv3UI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** Old screens: the lock switch of the old settings page, and the 4-digit PIN lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenUITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Indexed by digit value, so KEYS[7] is the key for 7; the order must match the keys' labels,
     * which type asserts.
     */
    private static final int[] KEYS = {R.id.act_tv_num_zero, R.id.act_tv_num_one, R.id.act_tv_num_two, R.id.act_tv_num_three,
            R.id.act_tv_num_four, R.id.act_tv_num_five, R.id.act_tv_num_six, R.id.act_tv_num_seven, R.id.act_tv_num_eight,
            R.id.act_tv_num_night};

    private static void type(LockScreenUI ui, String digits) {
        for (char c : digits.toCharArray()) {
            // c − '0' turns a digit character into its index, e.g. '5' − '0' = 5.
            TextView key = ui.findViewById(KEYS[c - '0']);
            assertEquals(String.valueOf(c), key.getText().toString());
            AppTestSupport.click(key);
        }
    }

    private static int dot(LockScreenUI ui, int id) {
        // The drawable's source resource tells a filled dot (after_input) from an empty one
        // (before_input).
        return shadowOf(((ImageView) ui.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOldSettingsSwitchThenThePinUnlocksOnlyWhenRight() {
        AppTestSupport.logIn(app, server, "13900000000");
        SettingUI settings = Robolectric.buildActivity(SettingUI.class).setup().get();
        AppTestSupport.click(settings.findViewById(R.id.frg_setting_rl_lock_screen));
        assertTrue(TestViews.texts(settings.getWindow().getDecorView()).contains("设置锁屏"));
        AppTestSupport.click(settings.findViewById(R.id.frg_lock_screen_cb_control));
        assertEquals(LockSetv3UI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The PIN as LockScreenUI reads it: its four digits joined.
        CacheUtils.putString(app, "key_lock_password", "1357");
        LockScreenUI lock = Robolectric.buildActivity(LockScreenUI.class).setup().get();
        type(lock, "135");
        // After three digits the third dot is filled; one delete empties it again.
        assertEquals(R.drawable.after_input, dot(lock, R.id.act_iv_input_three));
        AppTestSupport.click(lock.findViewById(R.id.act_tv_delete));
        assertEquals(R.drawable.before_input, dot(lock, R.id.act_iv_input_three));
        // "13" plus "88" completes the wrong PIN 1388; the screen stays, and the first dot is
        // empty again because the entry was cleared.
        type(lock, "88");
        assertFalse(lock.isFinishing());
        assertEquals(R.drawable.before_input, dot(lock, R.id.act_iv_input_one));
        lock.onBackPressed();
        // Back does not get past the lock screen.
        assertFalse(lock.isFinishing());
        // Only the cached PIN 1357 finishes the screen.
        type(lock, "1357");
        assertTrue(lock.isFinishing());

        // Cancel signs in again; LoginUI's back leads to the lock screen.
        LockScreenUI again = Robolectric.buildActivity(LockScreenUI.class).setup().get();
        AppTestSupport.click(again.findViewById(R.id.act_tv_cancel));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        // Cancel finishes the lock screen and starts LoginUI with flags 1.
        assertEquals(1, login.getFlags());
        assertTrue(again.isFinishing());
        LoginUI loginUI = Robolectric.buildActivity(LoginUI.class, login).setup().get();
        // Back on the LoginUI reached this way starts the lock screen again.
        loginUI.onBackPressed();
        assertEquals(LockScreenUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
