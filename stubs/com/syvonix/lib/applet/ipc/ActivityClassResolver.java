// Stand-in for the applet host runtime (not in this tree): maps an applet process slot to its home
// activity. The runtime has one home activity per slot; here every slot maps to FinAppHomeActivity.
package com.syvonix.lib.applet.ipc;

import com.syvonix.lib.applet.main.FinAppHomeActivity;

public final class ActivityClassResolver {

    public static final ActivityClassResolver INSTANCE = new ActivityClassResolver();

    private ActivityClassResolver() {
    }

    public static String getAppActivityName(int index) {
        return FinAppHomeActivity.class.getName();
    }
}
