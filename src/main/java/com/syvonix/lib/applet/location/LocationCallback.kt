package com.syvonix.lib.applet.location

import android.location.Location

/**
 * A location lookup's outcome. The two success methods forward to each other, so an implementer
 * overrides the one it handles.
 */
interface LocationCallback {

    fun onLocationChanged(location: Location) {
        onSuccess(location)
    }

    fun onSuccess(location: Location) {
        onLocationChanged(location)
    }

    fun onFailure()
}
