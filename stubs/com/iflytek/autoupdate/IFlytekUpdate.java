// Stand-in for iFlytek autoupdate (not served by any registry): there is no update server, so
// autoUpdate answers on the main thread with errorCode 0 and an UpdateInfo of type NoNeed.
package com.iflytek.autoupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class IFlytekUpdate {
    private static IFlytekUpdate instance;
    private final Context context;
    private final Map<String, String> parameters = new HashMap<>();
    private boolean debug;

    private IFlytekUpdate(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new IFlytekUpdate(context);
        return instance;
    }

    public void setDebugMode(boolean debug) { this.debug = debug; }

    /** Kept for the debug log; e.g. "update_wifi"/"true", "update_style"/"dialog". */
    public void setParameter(String key, String value) { parameters.put(key, value); }

    public void autoUpdate(Activity activity, IFlytekUpdateListener listener) {
        if (debug) Log.d("IFlytekUpdate", "autoUpdate " + parameters + ": no update server, NoNeed");
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(0, new UpdateInfo(UpdateType.NoNeed)));
    }

    /** Nothing can be downloaded here, so this only tells the user the app is current. */
    public void showUpdateInfo(Context context, UpdateInfo info) {
        Context c = context != null ? context : this.context;
        Toast.makeText(c, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
