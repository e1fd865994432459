/*
 * Gets one device location through the Android LocationManager by trying providers one after
 * another. getLocation checks permissions, builds a fine-accuracy Criteria and orders the enabled
 * matching providers with the best one first. The nested tryNextProvider takes providers off that
 * list one at a time. For each provider it fires a single-update request every 500 ms, up to 50
 * times, on the main thread until a fix arrives. When the list runs out, it falls back to the most
 * accurate last known fix across the enabled providers. One local location variable is shared by
 * all these closures and ends the polling once it is set.
 */
package com.syvonix.lib.applet.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.utils.PermissionHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NormalLocationManager {

    private fun hasLocationPermission(context: Context) =
        PermissionHelper.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @SuppressLint("MissingPermission", "CheckResult")
    fun getLocation(context: Context, requireAltitude: Boolean, callback: LocationCallback) {
        if (!hasLocationPermission(context)) {
            FinAppTrace.d(TAG, "getLocation providers location permissions not granted!!!")
            callback.onFailure()
            return
        }

        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            FinAppTrace.d(TAG, "getLocation providers locationManager is null!!!")
            callback.onFailure()
            return
        }

        // The criteria ask for fine accuracy and permit high power use and cost; altitude is
        // required only when requireAltitude is set.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isAltitudeRequired = requireAltitude
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.isSpeedRequired = false
        criteria.powerRequirement = Criteria.POWER_HIGH

        // With enabledOnly set to true, only enabled providers are considered, and bestProvider is
        // null when none match.
        val bestProvider = locationManager.getBestProvider(criteria, true)
        FinAppTrace.d(TAG, "getLocation bestProvider : $bestProvider")

        val providers =
            locationManager.getProviders(criteria, true).apply {
                FinAppTrace.d(TAG, "getLocation providers 1 : $this")
                // The best provider is moved to the front, so [network, gps] with gps as best
                // becomes [gps, network]. An empty list becomes [bestProvider], which may be a
                // null entry that tryNextProvider skips.
                if (isEmpty()) {
                    add(bestProvider)
                } else {
                    if (contains(bestProvider)) {
                        remove(bestProvider)
                    }
                    add(0, bestProvider)
                }
            }
        FinAppTrace.d(TAG, "getLocation providers 2 : $providers")

        // This variable is shared by every nested closure; once it is set, takeUntil ends the
        // polling and the listener ignores any later fixes.
        var location: Location? = null

        fun tryNextProvider() {
            if (providers.isEmpty()) {
                // When the providers run out, a fix already received is kept; otherwise the most
                // accurate last known fix is used, and if there is none the caller gets onFailure.
                location = location ?: findLastKnownLocation(context)
                FinAppTrace.d(TAG, "getLocation providers is empty location : $location")
                if (location == null) {
                    callback.onFailure()
                } else {
                    callback.onLocationChanged(location!!)
                }
                return
            }
            val provider = providers.removeAt(0)
            // Null or blank entries, such as a null bestProvider added above, are skipped without
            // polling.
            if (provider.isNullOrBlank()) {
                tryNextProvider()
            } else {
                val listeners = mutableListOf<LocationListener>()
                // This emits ticks 0 to 49 at 500 ms spacing starting immediately, so one provider
                // is polled for about 24.5 seconds, with each tick issuing another single-update
                // request.
                Observable.intervalRange(0, 50, 0, 500, TimeUnit.MILLISECONDS)
                    .takeUntil {
                        location != null
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        FinAppTrace.d(TAG, "getLocation interval $it")
                        // Every listener is kept in listeners so that all of them can be removed
                        // when the stream ends; the null looper makes updates arrive on the
                        // calling thread's looper, here the main thread.
                        locationManager.requestSingleUpdate(
                            provider,
                            object : LocationListener {

                                override fun onLocationChanged(newLocation: Location?) {
                                    // A null fix moves on to the next provider, and only the first
                                    // non-null fix across all requests is reported.
                                    if (newLocation == null) {
                                        tryNextProvider()
                                    } else if (location == null) {
                                        location = newLocation
                                        callback.onLocationChanged(newLocation)
                                        FinAppTrace.d(TAG, "getLocation onLocationChanged callback : $newLocation")
                                    }
                                }

                                override fun onProviderDisabled(provider: String?) {
                                    FinAppTrace.d(TAG, "getLocation onProviderDisabled callback : $provider")
                                }

                                override fun onProviderEnabled(provider: String?) {
                                    FinAppTrace.d(TAG, "getLocation onProviderEnabled callback : $provider")
                                }

                                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                                    FinAppTrace.d(TAG, "getLocation onStatusChanged callback : $provider, $status")
                                }
                            }.also { listeners.add(it) },
                            null
                        )
                    }, {
                        // On a stream error, all of this provider's listeners are removed and the
                        // next provider is tried.
                        FinAppTrace.e(TAG, "getLocation intervalRange : ${it.localizedMessage}")
                        listeners.forEach { listener -> locationManager.removeUpdates(listener) }
                        tryNextProvider()
                    }, {
                        // On completion, whether from a fix or after all 50 ticks, the listeners
                        // are removed, and the next provider is tried only if no fix has arrived.
                        listeners.forEach { listener -> locationManager.removeUpdates(listener) }
                        if (location == null) {
                            tryNextProvider()
                        }
                    })
            }
        }

        tryNextProvider()
    }

    /**
     * Checks every enabled provider's last known fix and keeps the one with the smallest accuracy
     * radius, so gps at 20 m beats network at 100 m, and a tie keeps the earlier provider. It
     * returns null without permission, without a LocationManager or when no providers are enabled.
     */
    private fun findLastKnownLocation(context: Context): Location? {
        if (!hasLocationPermission(context)) {
            return null
        }

        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        var result: Location? = null
        locationManager?.apply {
            val providers = locationManager.getProviders(true)
            if (providers.isNullOrEmpty()) {
                return null
            }

            providers.forEach { provider ->
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null && (result == null || location.accuracy < result!!.accuracy)) {
                    // 初始化、或当前备选 location 精度更高
                    result = location
                }
            }
        }
        return result
    }

    companion object {
        private const val TAG = "NormalLocationManager"
    }

}
