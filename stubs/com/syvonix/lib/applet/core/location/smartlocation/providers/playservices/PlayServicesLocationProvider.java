// Stand-in for the SmartLocation library (relocated here; no registry serves it, nor Google Play
// services location): one location fix from the platform LocationManager, reverse geocoding with
// android.location.Geocoder, and geofences that are kept but never fire.
package com.syvonix.lib.applet.core.location.smartlocation.providers.playservices;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.syvonix.lib.applet.core.location.smartlocation.OnLocationUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class PlayServicesLocationProvider {
    private LocationManager locationManager;
    private final List<LocationListener> listeners = new ArrayList<>();

    public void setCheckLocationSettings(boolean checkLocationSettings) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Listens on every enabled provider; the first fix goes to listener. */
    public void start(Context context, final OnLocationUpdatedListener listener) {
        stop();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper());
                listeners.add(locationListener);
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this one gives no fix
            }
        }
    }

    public void stop() {
        if (locationManager != null) {
            for (LocationListener listener : listeners) {
                locationManager.removeUpdates(listener);
            }
        }
        listeners.clear();
    }
}
