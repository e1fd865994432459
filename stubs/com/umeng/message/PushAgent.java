// Stand-in for Umeng push (its served AAR needs classes no registry serves): keeps the push on/off
// switch in the SharedPreferences file "umeng_push" and answers enable/disable with onSuccess.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
    private static PushAgent instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) instance = new PushAgent(app); // one per application
        return instance;
    }

    public void enable(IUmengCallback callback) { setEnabled(true, callback); }

    public void disable(IUmengCallback callback) { setEnabled(false, callback); }

    private void setEnabled(boolean enabled, IUmengCallback callback) {
        boolean ok = prefs.edit().putBoolean("enabled", enabled).commit();
        if (callback == null) return;
        if (ok) callback.onSuccess(); else callback.onFailure("-1", "could not store push state");
    }
}
