package com.syvonix.lib.applet.modules.applet_scope.callback

/**
 * The user's answer to a scope request.
 */
interface AppletScopeRequestCallback {
    fun allow(allow: Boolean)
}
