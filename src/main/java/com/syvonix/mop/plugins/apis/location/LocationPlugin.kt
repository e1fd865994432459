/*
 * Serves the applet "getLocation" call. Each call first looks up the "scope.userLocation" scope
 * and asks AppletScopeManager for it. Only when that is allowed does it request a fix from a
 * LocationClient, which is created on first use and kept in a field for later calls. A successful
 * fix has its coordinates converted to gcj02 and is reported as JSON, and each failure path is
 * mapped to its own callback helper. The client is released in onDestroy.
 */
package com.syvonix.mop.plugins.apis.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Build

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.invalidScope
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.location.CoordinateConverter
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.mop.plugins.modules.location.LocationClient
import com.syvonix.mop.plugins.modules.location.LocationResultListener

import org.json.JSONObject

class LocationPlugin(context: Context) : AppletApi(context) {

    /**
     * Built on the first successful fix and reused for every later one.
     */
    private val coordinateConverter by lazy { CoordinateConverter() }
    /**
     * Null until the first permitted request, then reused across calls until onDestroy destroys
     * it.
     */
    private var locationManager: LocationClient? = null

    @SuppressLint("CheckResult")
    override fun apis(): Array<String> {
        return arrayOf("getLocation")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, "invoke(event=$event, params=$param)")
        // A new scope manager is created per call, bound to the calling applet's appId.
        val appletScopeManager = AppletScopeManager(context, appId)
        val scopeBean = AppletScopeBean.getBean(context, "scope.userLocation")
        // Without a scope definition the user is never asked and the call ends as an invalid
        // scope.
        if (scopeBean == null) {
            invalidScope(callback, event)
            return
        }
        appletScopeManager.requestScope(scopeBean, object : AppletScopeRequestCallback {
            override fun allow(allow: Boolean) {
                if (allow) {
                    // Only "getLocation" is dispatched, so any other event that passes the scope
                    // check gets no callback.
                    when (event) {
                        "getLocation" -> requestLocation(event, param, callback)
                    }
                } else {
                    authDeny(callback, event)
                }
            }
        })

    }

    // Only the variant that carries the appId is handled.
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null if no location was ever requested, hence the safe call.
        locationManager?.destroy()
    }

    private fun requestLocation(event: String, param: JSONObject, callback: ICallback) {
        // optBoolean yields false when the key is absent or not boolean, so the default is low
        // accuracy.
        val highAccuracy = param.optBoolean("isHighAccuracy")
        if (locationManager == null) {
            // Requires the plugin's context to be an Activity, otherwise the cast throws.
            locationManager = LocationClient(context as Activity)
        }
        locationManager?.requestLocation(highAccuracy, object : LocationResultListener {
            override fun onSuccess(location: Location) {
                val gcj02 = coordinateConverter.transform(location.latitude, location.longitude)
                // Missing readings are reported as 0 rather than omitted, so a real zero and an
                // absent value look the same to the applet.
                val accuracy = if (location.hasAccuracy()) location.accuracy else 0.0f
                val altitude = if (location.hasAltitude()) location.altitude else 0.0
                val speed = if (location.hasSpeed()) location.speed else 0.0f
                // verticalAccuracyMeters exists only from API 26, so older devices always report
                // 0.0.
                val verticalAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && location.hasVerticalAccuracy()
                ) {
                    location.verticalAccuracyMeters.toDouble()
                } else {
                    0.0
                }
                val res = JSONObject()
                res.put("type", "gcj02")
                res.put("latitude", gcj02.latitude)
                res.put("longitude", gcj02.longitude)
                res.put("speed", speed)
                res.put("accuracy", accuracy)
                res.put("altitude", altitude)
                res.put("verticalAccuracy", verticalAccuracy)
                FinAppTrace.d(TAG, "getLocation success: $res")
                callback.onSuccess(res)
            }

            override fun onFailure(failMsg: String?) {
                FinAppTrace.d(TAG, "getLocation failure: $failMsg")
                // A null or empty message gives a bare failure; otherwise the message is wrapped
                // together with the event name.
                if (failMsg == null || failMsg.isEmpty()) {
                    callback.onFail()
                } else {
                    callback.onFail(apiFail(event, failMsg))
                }
            }

            override fun onDisallowByApplet() {
                disableAuthorized(callback, event)
            }

            override fun onPermissionDenied(deniedPermissions: Array<String>) {
                unauthorized(callback, event, deniedPermissions)
            }
        })
    }

    companion object {

        private const val TAG = "LocationPlugin"
    }

}
