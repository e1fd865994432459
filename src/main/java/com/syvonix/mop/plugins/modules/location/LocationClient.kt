/*
 * Obtains one location for an applet: requestLocation first secures fine and coarse location
 * permission, then locate starts a new LocationHelper whose result reaches the listener; destroy
 * stops whichever helper is current.
 */
package com.syvonix.mop.plugins.modules.location

import android.Manifest
import android.app.Activity
import android.location.Location
import com.syvonix.lib.applet.location.LocationCallback
import com.syvonix.lib.applet.location.LocationHelper
import com.syvonix.lib.applet.utils.PermissionHelper

/**
 * 小程序定位：先取得定位权限，再由 [LocationHelper] 定位一次
 */
class LocationClient(private val activity: Activity) {

    private var locationHelper: LocationHelper? = null

    /**
     * Looks up one location. LocationHelper always asks its sources for their best fix, so
     * highAccuracy changes nothing.
     */
    fun requestLocation(highAccuracy: Boolean, listener: LocationResultListener) {
        // Only grant, refuse and execFail are wired: a refusal reports the refused permissions,
        // and the host's ban reports onDisallowByApplet.
        PermissionHelper.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            grant = { locate(listener) },
            refuse = { listener.onPermissionDenied(it) },
            execFail = { listener.onDisallowByApplet() }
        )
    }

    private fun locate(listener: LocationResultListener) {
        // The earlier helper is stopped before the field is replaced, so destroy only ever has the
        // current one to stop.
        locationHelper?.stop()
        val helper = LocationHelper(activity)
        locationHelper = helper
        helper.requestLocation(object : LocationCallback {
            override fun onLocationChanged(location: Location) {
                listener.onSuccess(location)
            }

            override fun onFailure() {
                // The failure carries no message.
                listener.onFailure(null)
            }
        })
    }

    fun destroy() {
        locationHelper?.stop()
        locationHelper = null
    }
}
