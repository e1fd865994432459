/*
 * Checks that logging out from MySettingUI wipes the cached session and user, returns to
 * MainActivity and finishes the settings screen. The login data and a UserBean are saved directly
 * through ToolsUtils, not through a server, so no server runs in this test.
 */
package com.jallerex.plan.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.MySettingUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MySettingFragmentTest {

    @Test
    public void logOutEndsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        // Signed in as a login leaves it: the session and the user.
        ToolsUtils.saveLoginInfo("http://", "127.0.0.1:8080", "token-1", "2", "10000002", "13900000000");
        UserBean user = new UserBean();
        user.account = "13900000000";
        ToolsUtils.saveUserBean(user);
        MySettingUI ui = Robolectric.buildActivity(MySettingUI.class).setup().get();
        // The version line is read once setup is done, before any click.
        assertEquals("当前版本:V 1.0", ((android.widget.TextView) ui.findViewById(R.id.frg_my_setting_tv_version)).getText().toString());
        AppTestSupport.click(ui.findViewById(R.id.frg_my_setting_ll_personal));
        // getNextStartedActivity removes the entry it returns. Consuming the PersonalMsgUI start
        // here leaves only the log-out's start for the check at the end.
        assertEquals(PersonalMsgUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.click(ui.findViewById(R.id.frg_my_setting_btn_logout));
        // Log-out asks for confirmation; the test goes on by pressing the positive button of the
        // latest AlertDialog.
        AppTestSupport.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Each cleared key reads back as an empty string, checked one by one.
        assertEquals("", CacheUtils.getString(app, "token"));
        assertEquals("", CacheUtils.getString(app, "uid"));
        assertEquals("", CacheUtils.getString(app, "telphone"));
        // The saved UserBean is removed entirely, so loading it gives null.
        assertNull(ToolsUtils.loadUserBean());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The settings screen finishes itself after starting MainActivity.
        assertTrue(ui.isFinishing());
    }
}
