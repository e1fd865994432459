package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.ipc.AppletIpcClient

/**
 * What the host gives its handlers: the applet's directories and the applet process's IPC client
 */
interface ApiListener {

    fun getAppConfig(): AppConfig

    /**
     * Runs block with the IPC client of the applet process; name is the call, for logs.
     */
    fun runWithIpcClient(name: String, block: (AppletIpcClient) -> Unit)
}
