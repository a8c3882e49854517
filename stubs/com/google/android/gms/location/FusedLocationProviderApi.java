// Stand-in for Google Play services' FusedLocationProviderApi. With no Play services app to fuse
// fixes, it hands on to the platform's LocationManager: updates come from the GPS and network
// providers (those the device has), no faster than the request's fastest interval, on the main thread, and stop after
// the request's number of updates, on removeLocationUpdates, or once the client is disconnected.
// getLastLocation gives the newest last-known fix of those providers. A run (or a Robolectric
// test through ShadowLocationManager) that sets a fix thus reaches the app's LocationListener.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = locationManager(client);
        Forwarder forwarder = new Forwarder(client, manager, listener, request.getNumUpdates());
        forwarders.put(listener, forwarder);
        // Both providers are asked whatever the request's priority. Play services picks its
        // sources by priority.
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                // Asks for the shorter of the two intervals, so with the defaults fixes come every
                // 600000 ms, not every 3600000 ms. Play services aims at the interval.
                manager.requestLocationUpdates(provider, Math.min(request.getInterval(), request.getFastestInterval()), 0f,
                        forwarder, Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Forwarder forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            forwarder.manager.removeUpdates(forwarder);
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Hands the platform's fixes on to one app listener. */
    private final class Forwarder implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationManager manager;
        final LocationListener listener;
        int updatesLeft;

        Forwarder(GoogleApiClient client, LocationManager manager, LocationListener listener, int numUpdates) {
            this.client = client;
            this.manager = manager;
            this.listener = listener;
            this.updatesLeft = numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (forwarders.get(listener) != this) {
                manager.removeUpdates(this);
                return;
            }
            if (!client.isConnected()) {
                removeLocationUpdates(client, listener);
                return;
            }
            if (--updatesLeft <= 0) {
                removeLocationUpdates(client, listener);
            }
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
    }
}
