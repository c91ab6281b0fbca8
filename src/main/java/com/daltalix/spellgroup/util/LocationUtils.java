/*
 * Keeps one LocationUtils per process, built on the application context. The location field is
 * shared between showLocation and the listener: showLocation raises it to the newest last-known
 * fix across the enabled providers, and the listener overwrites it with each update from the best
 * enabled provider. Updates are requested with a 60-second minimum interval and a 100-metre
 * minimum distance.
 */
package com.daltalix.spellgroup.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * The device location through Android's LocationManager. showLocation gives the best last known
 * fix and keeps listening for newer ones until removeLocationUpdatesListener. Callers hold the
 * location permissions before asking.
 */
public class LocationUtils {
    /**
     * Built by the first getInstance call; later calls ignore the context they pass.
     */
    private static LocationUtils instance;
    private final LocationManager locationManager;
    private Location location;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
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

    private LocationUtils(Context context) {
        // The application context is used so the singleton holds on to no screen.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The newest location known, or null when there is none (or no permission).
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                // The fix with the later time wins, so an older cached fix never replaces a newer
                // one that the listener stored.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            String best = locationManager.getBestProvider(new Criteria(), true);
            if (best != null) {
                // Calling again with the same listener replaces its earlier request instead of
                // adding another.
                locationManager.requestLocationUpdates(best, 60000, 100, listener);
            }
        } catch (SecurityException e) {
            // Without permission, null is returned even when a location was kept earlier.
            return null;
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(listener);
    }
}
