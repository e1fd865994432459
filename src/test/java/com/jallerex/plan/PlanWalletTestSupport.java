package com.jallerex.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import planserver.PlanServer;
import planserver.Request;
import planserver.State;

/** What the plan and wallet tests share: the signed-in holder and the pay password step. */
public final class PlanWalletTestSupport {

    private PlanWalletTestSupport() {
    }

    /**
     * Logs in the seeded holder 13900000000 and caches its profile as the app does after a login;
     * its investor details are complete in the seeded data.
     */
    public static State.User signIn(Application app, PlanServer server) throws Exception {
        State.User user = AppTestSupport.logIn(app, server, "13900000000");
        CacheUtils.putString(app, "device_id", "device-1");
        Map<String, String> session = new HashMap<>();
        session.put("token", CacheUtils.getString(app, "token"));
        JSONObject answer = new JSONObject(server.answer(Request.of("/v3/account/getUserInfo", session, server.state())));
        ToolsUtils.saveUserBean(new Gson().fromJson(answer.getJSONObject("data").getJSONObject("userInfo").toString(), UserBean.class));
        return user;
    }

    /** Calls the stand-in with the cached session, as a screen does; returns the answer. */
    public static JSONObject call(Application app, PlanServer server, String path, String... namesAndValues)
            throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("token", CacheUtils.getString(app, "token"));
        fields.put("uid", CacheUtils.getString(app, "uid"));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject(server.answer(Request.of(path, fields, server.state())));
    }

    /** Takes the PayPasswordUI the caller opened, types the password and hands its result back. */
    public static void pay(Activity caller, String password) {
        // Robolectric lists plain startActivity calls here too, newest first; the older ones are dropped.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        while (shadowOf(caller).getNextStartedActivityForResult() != null) {
            continue;
        }
        // The plain list holds this start too; cleared, so that a wait for the screen the payment
        // opens does not find the password screen there first.
        while (shadowOf(caller).getNextStartedActivity() != null) {
            continue;
        }
        assertEquals(PayPasswordUI.class.getName(), started.intent.getComponent().getClassName());
        PayPasswordUI pay = Robolectric.buildActivity(PayPasswordUI.class, started.intent).setup().get();
        ((EditText) ((ViewGroup) pay.findViewById(R.id.pswView)).getChildAt(0)).setText(password);
        shadowOf(caller).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }
}
