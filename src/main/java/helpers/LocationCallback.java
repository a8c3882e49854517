package helpers;

import android.location.Location;

/**
 * Receives the fixes of a {@link LocationHelper}; time is the fix time in epoch milliseconds.
 */
public interface LocationCallback {

    /**
     * time is String.valueOf(Location.getTime()), for example "1709647629000"; Long.parseLong
     * turns it back into a number.
     */
    void onLocationReceived(Location location, String time);
}
