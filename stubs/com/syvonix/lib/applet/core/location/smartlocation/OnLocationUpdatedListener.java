// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationChanged(Location location);
}
