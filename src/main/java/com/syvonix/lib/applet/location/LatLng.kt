package com.syvonix.lib.applet.location

/**
 * A position in degrees.
 */
data class LatLng(val latitude: Double, val longitude: Double)
