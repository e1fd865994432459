/*
 * Declares four lifecycle notifications, each keyed by the applet's appId.
 */
package com.syvonix.lib.applet.sdk.api

/**
 * 小程序生命周期回调
 */
interface IAppletLifecycleCallback {

    fun onStart(appId: String)

    fun onStop(appId: String)

    fun onResume(appId: String)

    fun onPause(appId: String)
}
