// Stand-in for the applet host runtime (not in this tree): the base Activity of an applet process.
// It logs the events reported to it instead of sending them to the main process.
package com.syvonix.lib.applet.main;

import android.app.Activity;
import android.util.Log;

public class AppletActivity extends Activity {

    /** Reports an applet event (category, name, JSON payload) to the host. */
    public void reportEvent(String category, String event, String payload) {
        Log.d("AppletActivity", "reportEvent " + category + " " + event + " " + payload);
    }
}
