// Stand-in for Google Maps' CameraUpdate: a camera move for GoogleMap.moveCamera (to a position).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
