// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface OnReverseGeocodingListener {
    void onReverseGeocoded(Location originalLocation, List<Address> list);
}
