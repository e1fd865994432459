/*
 * Gets one location for a caller by racing a smart source against NormalLocationManager and
 * handing the first success to the caller's callback. requestLocation first checks that the
 * network or GPS provider is enabled and that location permissions are held, and asks for them
 * through PermissionHelper when the context is an Activity; any refusal ends in onFailure. Each
 * lookup resets the shared volatile flags, and within a lookup the caller hears onFailure only
 * from whichever source fails after the other has already failed. stop, onActivityResult and
 * reverseGeocode pass straight through to the smart source.
 */
package com.syvonix.lib.applet.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Toast
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.utils.PermissionHelper

class LocationHelper(private val context: Context) {

    /**
     * This flag is reset when a lookup starts, so once one location is delivered, every later result
     * from either source in that lookup is dropped.
     */
    @Volatile
    private var located = false

    /**
     * normalFailed and smartFailed record which source has failed in the current lookup; the
     * failure handler of each source reads the other's flag to decide whether both have now
     * failed.
     */
    @Volatile
    private var normalFailed = false

    @Volatile
    private var smartFailed = false

    /**
     * Counts lookups, so a result that an earlier lookup's normal source delivers late is dropped
     * (the smart source keeps only the latest callback).
     */
    @Volatile
    private var lookup = 0

    private val normalLocationManager by lazy {
        NormalLocationManager()
    }

    /**
     * The smart manager is built on first use, so stop, onActivityResult or reverseGeocode also
     * create it if no lookup has run yet.
     */
    private val smartLocationManager by lazy {
        SmartLocationManager(context)
    }

    private fun locateWithFallback(callback: LocationCallback) {
        located = false
        normalFailed = false
        smartFailed = false
        // The counter is bumped after the flags are reset, so the normal request started below
        // captures the new id and callbacks from earlier normal requests compare unequal and
        // return early.
        lookup++
        requestSmartLocation(callback)
        requestNormalLocation(callback)
    }

    private fun requestNormalLocation(callback: LocationCallback) {
        val id = lookup
        normalLocationManager.getLocation(context, true, object : LocationCallback {
            override fun onLocationChanged(location: Location) {
                if (located || id != lookup) {
                    return
                }

                located = true
                callback.onLocationChanged(location)
                FinAppTrace.d(TAG, "normal location succeed")
            }

            override fun onFailure() {
                if (located || id != lookup) {
                    return
                }

                normalFailed = true
                FinAppTrace.d(TAG, "normal location failed")

                // If the smart source has already failed, this is the second failure and the
                // caller is told; otherwise the smart source may still succeed.
                if (smartFailed) {
                    callback.onFailure()
                }
            }
        })
    }

    private fun requestSmartLocation(callback: LocationCallback) {
        smartLocationManager.requestLocation(object : LocationCallback {
            override fun onLocationChanged(location: Location) {
                // Only the located flag guards this path; the lookup id is not checked here.
                if (located) {
                    return
                }

                located = true
                callback.onLocationChanged(location)
                FinAppTrace.d(TAG, "smart location succeed")
            }

            override fun onFailure() {
                if (located) {
                    return
                }

                smartFailed = true
                FinAppTrace.d(TAG, "smart location failed")

                if (normalFailed) {
                    callback.onFailure()
                }
            }
        })
    }

    fun requestLocation(callback: LocationCallback) {
        // With neither the network nor the GPS provider enabled, a tip is shown and the caller
        // fails at once, before permissions are checked.
        if (!isLocationServiceEnabled(context)) {
            Toast.makeText(context, R.string.fin_applet_open_location_service_tip, Toast.LENGTH_SHORT).show()
            callback.onFailure()
            return
        }

        if (PermissionHelper.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locateWithFallback(callback)
        } else {
            // Permissions are requested only from an Activity; any other context fails straight
            // away.
            if (context is Activity) {
                PermissionHelper.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    {
                        // Granting permission starts the lookup, while both the denied and the
                        // disallowed outcomes end in onFailure.
                        locateWithFallback(callback)
                    },
                    onPermissionDenied = {
                        callback.onFailure()
                    },
                    onPermissionDisallowed = {
                        callback.onFailure()
                    }
                )
            } else {
                callback.onFailure()
            }
        }
    }

    private fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing LocationManager counts as disabled, and either provider being enabled is
        // enough.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    fun stop() {
        // Only the smart source is cancelled here.
        smartLocationManager.cancelLocation()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        smartLocationManager.onActivityResult(requestCode, resultCode, data, callback)
    }

    fun reverseGeocode(location: Location?, reversedLocation: (String?) -> Unit) {
        smartLocationManager.reverseGeocode(location, reversedLocation)
    }

    companion object {
        private const val TAG = "LocationHelper"
    }

}
