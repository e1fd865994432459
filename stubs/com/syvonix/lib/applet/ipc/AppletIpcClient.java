// Stand-in for the applet host runtime (not in this tree): the client of the applet process's IPC
// service, with the calls the handlers make. No process answers it here.
package com.syvonix.lib.applet.ipc;

import android.os.RemoteException;

public interface AppletIpcClient {

    void navigateBackApp(String sessionId, String data, String fromAppId) throws RemoteException;

    void navigateToApp(String appId, int sequence, String startParams, String fromAppId) throws RemoteException;

    void recordApmMonitorEvent(String appId, String version, int sequence, boolean isGray, String eventType,
                               String eventName, long timestamp, String payload) throws RemoteException;
}
