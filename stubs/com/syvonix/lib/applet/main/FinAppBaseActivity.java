// Stand-in for the applet host runtime (not in this tree): the applet loader behind the splash
// screens. Loading an applet means fetching and unpacking it in the runtime, which is not here, so
// loadApplet reports a load error (afterwards, on the main thread, as a real load would).
package com.syvonix.lib.applet.main;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.ui.StatusBarActivity;
import com.syvonix.lib.applet.widget.LoadingIndicator;

public class FinAppBaseActivity extends StatusBarActivity {

    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    public FinAppConfig getFinAppConfig() {
        return FinAppClient.INSTANCE.getFinAppConfig();
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    public boolean isCloseButtonHidden() {
        return false;
    }

    public void startLoading(LoadingIndicator indicator) {
        indicator.start();
    }

    public void loadApplet(FinAppInfo info, boolean openNewVersion) {
        new Handler(Looper.getMainLooper()).post(this::onLoadAppletError);
    }

    public void onLoadAppletFailed(String title, String message) {
    }

    public void onLoadAppletError() {
    }

    public void startApplet(String appInfo, boolean openNewVersion) {
    }
}
