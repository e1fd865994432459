package com.syvonix.lib.applet.modules.permission

import android.app.Activity
import com.syvonix.lib.applet.utils.PermissionHelper

/**
 * Asks the activity for permissions once [go] is called; the hooks set before say what follows.
 */
class PermissionRequest(private val activity: Activity, private val permissions: Array<String>) {
    private var granted: (() -> Unit)? = null
    private var denied: ((Array<String>) -> Unit)? = null
    private var disallowByApplet: (() -> Unit)? = null

    fun onGranted(action: () -> Unit): PermissionRequest = apply { granted = action }

    /**
     * action gets the refused permissions.
     */
    fun onDenied(action: (Array<String>) -> Unit): PermissionRequest = apply { denied = action }

    /**
     * The host does not let applets ask for permissions.
     */
    fun onDisallowByApplet(action: () -> Unit): PermissionRequest = apply { disallowByApplet = action }

    fun go() {
        PermissionHelper.requestPermissions(
            activity, permissions, grant = granted, refuse = denied, execFail = disallowByApplet
        )
    }
}

fun Activity.askForPermissions(vararg permissions: String): PermissionRequest =
    PermissionRequest(this, arrayOf(*permissions))
