package com.jallerex.plan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.utils.CacheUtils;

import org.robolectric.Robolectric;

/** Signs in as the user does: LoginUI's form with phone and password, up to the screen it opens. */
public final class SignIn {

    private SignIn() {
    }

    /** Returns the screen LoginUI opened (MainActivity for a plain sign-in). */
    public static Intent through(Application app, String phone, String password) {
        CacheUtils.putString(app, "device_id", "device-1");
        LoginUI ui = Robolectric.buildActivity(LoginUI.class).setup().get();
        ((EditText) ui.findViewById(R.id.frg_login_phone)).setText(phone);
        ((EditText) ui.findViewById(R.id.frg_login_password)).setText(password);
        AppTestSupport.click(ui.findViewById(R.id.frg_login_btn_commit));
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
