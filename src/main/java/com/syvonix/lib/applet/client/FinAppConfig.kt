package com.syvonix.lib.applet.client

/**
 * 宿主对小程序 SDK 的配置
 */
class FinAppConfig {

    /**
     * The host does not let applets ask for system permissions.
     */
    var isDisableRequestPermissions: Boolean = false

    /**
     * Scopes an applet asks for are granted without asking the user.
     */
    var isAppletAutoAuthorize: Boolean = false

    /**
     * Network bodies are logged.
     */
    var isDebugMode: Boolean = false
}
