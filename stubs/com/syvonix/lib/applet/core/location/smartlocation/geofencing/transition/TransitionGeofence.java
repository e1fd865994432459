// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation.geofencing.transition;

import com.syvonix.lib.applet.core.location.smartlocation.geofencing.model.GeofenceModel;

public class TransitionGeofence {
    private final GeofenceModel geofenceModel;
    private final int transitionType;

    public TransitionGeofence(GeofenceModel geofenceModel, int transitionType) {
        this.geofenceModel = geofenceModel;
        this.transitionType = transitionType;
    }

    public GeofenceModel getGeofenceModel() {
        return geofenceModel;
    }

    public int getTransitionType() {
        return transitionType;
    }
}
