// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.lib.applet.core.location.smartlocation.geofencing.model.GeofenceModel;
import com.syvonix.lib.applet.core.location.smartlocation.providers.playservices.PlayServicesLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SmartLocation {
    /** One location control per context, so with(context).location().stop() stops what was started. */
    private static final Map<Context, LocationControl> LOCATION_CONTROLS = new WeakHashMap<>();
    private static final Map<Context, GeofencingControl> GEOFENCING_CONTROLS = new WeakHashMap<>();

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        synchronized (LOCATION_CONTROLS) {
            LocationControl control = LOCATION_CONTROLS.get(context);
            if (control == null) {
                control = new LocationControl(context);
                LOCATION_CONTROLS.put(context, control);
            }
            return control;
        }
    }

    public LocationControl location(PlayServicesLocationProvider provider) {
        LocationControl control = location();
        control.setProvider(provider);
        return control;
    }

    public GeofencingControl geofencing() {
        synchronized (GEOFENCING_CONTROLS) {
            GeofencingControl control = GEOFENCING_CONTROLS.get(context);
            if (control == null) {
                control = new GeofencingControl();
                GEOFENCING_CONTROLS.put(context, control);
            }
            return control;
        }
    }

    public GeocodingControl geocoding() {
        return new GeocodingControl(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag is ignored and this stub logs nothing, whereas in the SmartLocation library
         * logging(true) turns on its own log output.
         */
        public Builder logging(boolean logging) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context);
        }
    }

    public static class LocationControl {
        private final Context context;
        private PlayServicesLocationProvider provider = new PlayServicesLocationProvider();

        LocationControl(Context context) {
            this.context = context;
        }

        void setProvider(PlayServicesLocationProvider provider) {
            if (provider != null && provider != this.provider) {
                this.provider.stop();
                this.provider = provider;
            }
        }

        /** The most accurate last known fix of the enabled providers; null without one. */
        public Location getLastLocation() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String name : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(name);
                    if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    return null;
                }
            }
            return best;
        }

        public void start(OnLocationUpdatedListener listener) {
            provider.start(context, listener);
        }

        public void stop() {
            provider.stop();
        }
    }

    public static class GeofencingControl {
        private final List<GeofenceModel> geofences = new ArrayList<>();

        public GeofencingControl add(GeofenceModel geofence) {
            geofences.add(geofence);
            return this;
        }

        public void start(OnGeofencingTransitionListener listener) {
        }

        public void stop() {
            geofences.clear();
        }
    }

    public static class GeocodingControl {
        private final Context context;

        GeocodingControl(Context context) {
            this.context = context;
        }

        /** Looks up the address of location off the main thread and answers on it. */
        public void reverse(final Location location, final OnReverseGeocodingListener listener) {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                List<Address> addresses = Collections.emptyList();
                if (Geocoder.isPresent()) {
                    try {
                        @SuppressWarnings("deprecation")
                        List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null) {
                            addresses = found;
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // no address for this location
                    }
                }
                final List<Address> result = addresses;
                handler.post(() -> listener.onReverseGeocoded(location, result));
            }, "reverse-geocode").start();
        }
    }
}
