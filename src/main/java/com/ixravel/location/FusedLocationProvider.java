package com.ixravel.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives the device's location to a {@link LocationResultCallback}: once connected, the most recent known location
 * (if the device has one) and then every new fix of the enabled location providers, until disconnected.
 * It reads the location through android.location.LocationManager (its fused, GPS and network providers), which
 * every device has and which Robolectric simulates; the callers ask for the location permission before connecting.
 */
public class FusedLocationProvider implements LocationListener {

    /** Receives the locations while the provider is connected. */
    public interface LocationResultCallback {
        void getNewFusedLocation(Location location);
    }

    private static final long UPDATE_INTERVAL_MS = 5000;

    public LocationResultCallback locationResultCallback;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public FusedLocationProvider(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts delivering locations: the last known one first (on the main thread, as updates come), then updates. */
    @SuppressLint("MissingPermission")
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;

        Location lastKnown = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            final Location location = lastKnown;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLocationChanged(location);
                }
            });
        }

        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, this, Looper.getMainLooper());
            }
        }
    }

    /** Stops the updates; nothing more reaches the callback. */
    public void disconnect() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (connected && locationResultCallback != null) {
            locationResultCallback.getNewFusedLocation(location);
        }
    }

    // Required by LocationListener before Android 11; provider changes need no handling here
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
