// Stand-in for Google Play services' location LocationListener: receives the fixes that
// FusedLocationProviderApi hands on from the platform's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
