// Stand-in for Google Play services' location feature list (R8 internals): the features the location
// client asks of the service; LISTENER_FEATURE means it takes listener binders with a status callback.
package locationapi;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature LISTENER_FEATURE = new Feature("location_updates_with_callback", 1);
    public static final Feature[] ALL = {LISTENER_FEATURE};

    private LocationFeatures() {
    }
}
