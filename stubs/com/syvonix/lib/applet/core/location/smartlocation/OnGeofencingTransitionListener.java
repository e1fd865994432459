// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation;

import com.syvonix.lib.applet.core.location.smartlocation.geofencing.transition.TransitionGeofence;

public interface OnGeofencingTransitionListener {
    void onGeofenceTransition(TransitionGeofence transitionEvent);
}
