/*
 * Obtains one location fix for a caller through a play-services location provider, with a
 * 30-second timeout, and turns a location into a single address string by reverse geocoding.
 * requestLocation stores the callback, starts location updates and a geofence with this object as
 * their listener, and arms a timer. The timer or onLocationChanged, whichever runs first, disposes
 * the timer, stops location and geofencing, and reports to the stored callback. cancelLocation
 * stops both without reporting, and geofence transitions are only logged.
 */
package com.syvonix.lib.applet.location

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.text.TextUtils
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.location.smartlocation.OnGeofencingTransitionListener
import com.syvonix.lib.applet.core.location.smartlocation.OnLocationUpdatedListener
import com.syvonix.lib.applet.core.location.smartlocation.OnReverseGeocodingListener
import com.syvonix.lib.applet.core.location.smartlocation.SmartLocation
import com.syvonix.lib.applet.core.location.smartlocation.geofencing.model.GeofenceModel
import com.syvonix.lib.applet.core.location.smartlocation.geofencing.transition.TransitionGeofence
import com.syvonix.lib.applet.core.location.smartlocation.providers.playservices.PlayServicesLocationProvider
import com.syvonix.lib.applet.interfaces.ICallback
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class SmartLocationManager(private val context: Context) : OnLocationUpdatedListener, OnGeofencingTransitionListener {
    /**
     * Created by each requestLocation call; while it is null, onActivityResult forwards nothing.
     */
    private var locator: PlayServicesLocationProvider? = null
    /**
     * Pending timeout; each new request disposes the previous one before arming its own, so only
     * the newest 30-second timer can fire.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Replaced on every requestLocation call, so a caller from an earlier request is no longer
     * notified.
     */
    private var callback: LocationCallback? = null

    init {

        getCachedLocation()
    }

    /**
     * Reads the last known fix without starting updates, and logs it to six decimals when one
     * exists; it returns null when none is cached.
     */
    private fun getCachedLocation(): Location? {
        // Get last location measurement
        val lastLocation = SmartLocation.with(context).location().lastLocation
        if (lastLocation != null) {
            FinAppTrace.d(TAG, String.format("[From Cache] Latitude %.6f, Longitude %.6f", lastLocation.latitude, lastLocation.longitude))
        }
        return lastLocation
    }

    private fun onLocationTimeout() {
        FinAppTrace.d(TAG, "onLocationUpdatedTimeout")
        // Updates and geofencing are stopped before the failure is reported.
        stopLocating()
        callback?.onFailure()
    }

    private fun stopLocating() {
        SmartLocation.with(context).location().stop()
        SmartLocation.with(context).geofencing().stop()
    }

    fun requestLocation(callback: LocationCallback) {
        this.callback = callback
        locator = PlayServicesLocationProvider()
        locator?.setCheckLocationSettings(true)
        val smartLocation = SmartLocation.Builder(context).logging(true).build()
        smartLocation.location(locator).start(this)
        // Registers geofence "1" with transition type 1, which transitionName logs as "enter", at
        // fixed coordinates with radius 500.
        val geofenceModel = GeofenceModel.Builder("1").setTransition(1)
            .setLatitude(39.47453120000001).setLongitude(-0.358065799999963).setRadius(500f).build()
        smartLocation.geofencing().add(geofenceModel).start(this)

        timeoutDisposable?.dispose()
        timeoutDisposable = Single.timer(30000L, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                FinAppTrace.e(TAG, "onLocationUpdatedTimeoutDisposable")
                onLocationTimeout()
            }, Consumer {
                FinAppTrace.e(TAG, "onLocationUpdatedTimeoutDisposable ${it.localizedMessage}")
                onLocationTimeout()
            })
    }

    fun cancelLocation() {
        timeoutDisposable?.dispose()
        stopLocating()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        locator?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLocationChanged(location: Location?) {
        // Disposing the timer first keeps the timeout from also reporting failure after a fix has
        // been delivered.
        timeoutDisposable?.dispose()
        stopLocating()
        if (location == null) {
            callback?.onFailure()
        } else {
            callback?.onSuccess(location)
        }
    }

    override fun onGeofenceTransition(transitionEvent: TransitionGeofence?) {
        if (transitionEvent == null) {
            FinAppTrace.d(TAG, "Null geofence")
            return
        }
        // transitionName maps 1 to "enter", 2 to "exit" and any other value to "dwell"; for
        // example, 4 gives "dwell".
        val transition = transitionName(transitionEvent.transitionType)
        FinAppTrace.d(TAG, "Transition " + transition + " for Geofence with id = " + transitionEvent.geofenceModel?.toGeofence()?.requestId)
    }

    fun reverseGeocode(location: Location?, reversedLocation: (location: String?) -> Unit) {
        // A null location is answered at once with null, and no geocoder call is made.
        if (location == null) {
            reversedLocation(null)
        } else {
            SmartLocation.with(context).geocoding().reverse(location, ReverseGeocodeCallback(reversedLocation))

        }
    }

    private companion object {
        private const val TAG = "SmartLocationManager"
    }

    //-----------------------------------------------------------------------------------------------
    // Geofence

    private fun transitionName(i: Int): String {
        return when (i) {
            1 -> "enter"
            2 -> "exit"
            else -> "dwell"
        }
    }

    //Reversed Geocode

    private class ReverseGeocodeCallback(private val reversedLocation: (str: String?) -> Unit) : OnReverseGeocodingListener {

        override fun onReverseGeocoded(originalLocation: Location?, list: List<Address>) {
            // With an empty list the callback gets null, as for a null location. Otherwise the
            // lines of the first address are joined, e.g. "A" and "B" give "A, B".
            if (list.size > 0) {
                val address = list[0]
                val addressFragments = arrayListOf<String?>()
                val maxAddressLineIndex = address.maxAddressLineIndex
                // maxAddressLineIndex is -1 when the address has no lines; the list then stays
                // empty and the callback gets "" rather than null.
                if (maxAddressLineIndex >= 0) {
                    for (i in 0..maxAddressLineIndex) {
                        addressFragments.add(address.getAddressLine(i))
                    }
                }
                reversedLocation.invoke(TextUtils.join(", ", addressFragments))
            } else {
                reversedLocation.invoke(null)
            }
        }
    }
}
