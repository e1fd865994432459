// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation.geofencing.model;

public class GeofenceModel {
    private final String requestId;

    private GeofenceModel(String requestId) {
        this.requestId = requestId;
    }

    /** The geofence as the location service knows it. */
    public Geofence toGeofence() {
        return () -> requestId;
    }

    public interface Geofence {
        String getRequestId();
    }

    public static class Builder {
        private final String id;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setTransition(int transition) {
            return this;
        }

        public Builder setLatitude(double latitude) {
            return this;
        }

        public Builder setLongitude(double longitude) {
            return this;
        }

        public Builder setRadius(float radius) {
            return this;
        }

        public GeofenceModel build() {
            return new GeofenceModel(id);
        }
    }
}
