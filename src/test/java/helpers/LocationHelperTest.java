package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /** A fix reaches the screen with its time and mock flag; after stop() no more fixes come. */
    @Test
    public void deliversFixesUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final List<String> received = new ArrayList<>();
        LocationHelper helper = new LocationHelper(activity, activity, new LocationCallback() {
            @Override
            public void onLocationReceived(Location location, String time) {
                received.add(location.getLatitude() + "," + location.getLongitude() + " " + time + " "
                        + location.getExtras().getBoolean("mockLocation", true));
            }
        }, 0, 0);
        ShadowLocationManager locationManager = shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(74.3);
        fix.setTime(1700000000000L);
        locationManager.simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("31.5,74.3 1700000000000 false", received.get(0));

        helper.stop();
        locationManager.simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(received.size() == 1);
    }
}
