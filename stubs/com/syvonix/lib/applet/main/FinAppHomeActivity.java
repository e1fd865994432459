// Stand-in for the applet host runtime (not in this tree): the applet's home screen in an applet
// process, with the members the handlers call. There is no page stack, tab bar or IPC process
// here: page navigation fails, IPC calls reach no client, and the rest only logs.
package com.syvonix.lib.applet.main;

import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.syvonix.lib.applet.api.AppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.ipc.AppletIpcClient;
import com.syvonix.lib.applet.page.AppPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FinAppHomeActivity extends AppletActivity {
    private static final String TAG = "FinAppHomeActivity";

    public final AppConfig mAppConfig = new AppConfig("home", null);
    private final FinAppInfo finAppInfo = new FinAppInfo();
    private final AppPage appPage = new AppPage(null);

    public FinAppInfo getFinAppInfo() {
        return finAppInfo;
    }

    public FinAppInfo getAppInfo() {
        return finAppInfo;
    }

    public String getAppId() {
        return finAppInfo.getAppId();
    }

    public AppPage getAppPage() {
        return appPage;
    }

    public AppPage getCurrentPage() {
        return appPage;
    }

    public RelativeLayout getMenuButtonContainer() {
        return null;
    }

    public void setTabBarBadge(int index, String text) {
        Log.d(TAG, "setTabBarBadge " + index + " " + text);
    }

    /** Page navigation (navigateTo, redirectTo, ...): there is no page stack here. */
    public void navigate(ICallback callback, String name, String params) {
        Log.d(TAG, "navigate " + name + " " + params);
        callback.onFail();
    }

    public void publish(String event, String data, int webViewId) {
        Log.d(TAG, "publish " + event + " " + data + " " + webViewId);
    }

    public void serviceSubscribeCallbackHandler(String event, String params, int viewId, ValueCallback<String> callback) {
        Log.d(TAG, "serviceSubscribeCallbackHandler " + event + " " + params);
    }

    /** Runs block with the applet process's IPC client; there is none here. */
    public void callWithIpcClient(String name, Function1<AppletIpcClient, Unit> block) {
        Log.d(TAG, "callWithIpcClient " + name + ": no applet process");
    }
}
