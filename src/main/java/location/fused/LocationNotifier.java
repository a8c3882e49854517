/*
 * Notifier that passes a fixed Location to a listener through onLocationChanged; the listener must
 * be a LocationListener, or the cast throws ClassCastException.
 */
package location.fused;

import android.location.Location;

import internal.ListenerRegistration;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerRegistration.Notifier {

    public LocationNotifier(Location location) {
        this.location = location;
    }
    public final Location location;

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(location);
    }

    @Override
    public final void onNotifyFailed() {
    }
}
