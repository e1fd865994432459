package com.syvonix.mop.plugins.modules.location

import android.location.Location

/**
 * The outcome of [LocationClient.requestLocation].
 */
interface LocationResultListener {

    fun onSuccess(location: Location)

    fun onFailure(failMsg: String?)

    /**
     * The host does not let applets ask for the location permission.
     */
    fun onDisallowByApplet()

    fun onPermissionDenied(deniedPermissions: Array<String>)
}
