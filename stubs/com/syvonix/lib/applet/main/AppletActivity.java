// Stand-in for the applet host runtime (not in this tree): the base Activity of an applet process.
// It keeps the events reported to it instead of sending them to the main process.
package com.syvonix.lib.applet.main;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppletActivity extends Activity {

    private final List<String[]> reportedEvents = new ArrayList<>();

    /** Reports an applet event (category, name, JSON payload) to the host. */
    public void reportEvent(String category, String event, String payload) {
        Log.d("AppletActivity", "reportEvent " + category + " " + event + " " + payload);
        reportedEvents.add(new String[]{category, event, payload});
    }

    /** The events reported so far, each as {category, event, payload}. */
    public List<String[]> getReportedEvents() {
        return reportedEvents;
    }
}
