/*
 * Lifecycle callback whose start, stop, resume and pause methods receive the applet id and do
 * nothing.
 */
package com.syvonix.lib.applet.api.impl

import com.syvonix.lib.applet.sdk.api.IAppletLifecycleCallback

internal class LifecycleCallbackImpl : IAppletLifecycleCallback {
    override fun onStart(appId: String) {

    }

    override fun onStop(appId: String) {

    }

    override fun onResume(appId: String) {

    }

    override fun onPause(appId: String) {

    }
}
