package helpers;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * A LocationManager listener that keeps the coordinates of the last fix (0 until one arrives).
 * The coordinates are volatile: the screens' location tasks wait for them on a background thread.
 */
public class LocationCollector implements LocationListener {

    /**
     * Both start at 0.0 and are overwritten together on each fix. A real fix at 0,0 looks the same
     * as no fix.
     */
    public volatile double latitude;
    public volatile double longitude;

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * The status and provider callbacks do nothing, so a disabled provider leaves the last
     * coordinates in place.
     */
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
