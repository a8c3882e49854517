// Stand-in for Google Maps' CameraPosition: where the stand-in map's camera points.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    /**
     * Takes a null target; Google Maps throws.
     */
    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
