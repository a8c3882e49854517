package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Delivers location fixes from the GPS and network providers to a {@link LocationCallback}, from
 * construction until stopped. Each fix carries the extra "mockLocation" (true when it came from a
 * mock provider), and the callback gets the fix time in epoch milliseconds as text.
 */
public class LocationHelper implements LocationListener {

    /**
     * Kept so that every start() can recheck the permissions.
     */
    private final Context context;
    private final LocationCallback callback;
    private final long intervalMillis;
    private final LocationManager locationManager;

    /**
     * interval and fastestInterval are in seconds; LocationManager takes one minimum time between
     * fixes, the larger of the two.
     */
    public LocationHelper(Context context, Activity activity, LocationCallback callback, int interval, int fastestInterval) {
        this.context = context;
        this.callback = callback;
        // For example, interval 10 and fastestInterval 5 give 10000 ms. The 1000L makes the
        // product a long, so large values in seconds do not overflow int.
        this.intervalMillis = Math.max(interval, fastestInterval) * 1000L;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Updates begin here only if permission is already granted; otherwise call start() after
        // the grant.
        start();
    }

    /** Starts (or resumes) the updates, if location permission is granted. */
    public void start() {
        // Either fine or coarse permission is enough. With neither, no updates are requested and
        // nothing fails.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Earlier registrations are dropped first, so repeated calls follow only the providers
        // that are enabled now.
        locationManager.removeUpdates(this);
        // getProviders(true) lists only enabled providers. One switched on later is not used until
        // start() runs again.
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                // A minimum distance of 0 leaves time as the only limit. Fixes arrive on the main
                // looper, so the callback runs on the UI thread.
                locationManager.requestLocationUpdates(provider, intervalMillis, 0f, this, Looper.getMainLooper());
            }
        }
    }

    /** Pauses the updates while the screen is not in front; start() resumes them. */
    public void pause() {
        // This is identical to stop(); after either one, start() registers again.
        locationManager.removeUpdates(this);
    }

    /** Stops the updates. */
    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // getExtras() may be null, so a new Bundle is used. It is then set back on the Location so
        // the flag reaches the callback.
        Bundle extras = location.getExtras() == null ? new Bundle() : location.getExtras();
        extras.putBoolean("mockLocation", location.isFromMockProvider());
        location.setExtras(extras);
        callback.onLocationReceived(location, String.valueOf(location.getTime()));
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
