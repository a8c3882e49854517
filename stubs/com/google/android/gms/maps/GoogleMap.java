// Stand-in for Google Maps' GoogleMap. Nothing is drawn (SupportMapFragment shows a blank view); the
// map keeps the markers and the camera position it is given (getMarkers(), getCameraPosition()).
// Its my-location layer follows the platform's LocationManager (GPS and network providers) while
// enabled, and getMyLocation() gives the newest fix of it.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maps.delegate.GoogleMapDelegate;

public final class GoogleMap {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    private final LocationListener myLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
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
    };

    GoogleMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The map's Maps-client delegate (maps/delegate) when it was built on one; null for the stand-in's own maps. */
    public GoogleMapDelegate delegate;

    /** A map over a Maps-client delegate, as the map-ready callback binder builds it. */
    public GoogleMap(GoogleMapDelegate delegate) {
        this.locationManager = null;
        this.delegate = delegate;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
    }

    public void clear() {
        markers.clear();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * Null until moveCamera is called. Google Maps always gives a position.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (!enabled) {
            locationManager.removeUpdates(myLocationListener);
            myLocation = null;
            return;
        }
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (myLocation == null || last.getTime() > myLocation.getTime())) {
                    myLocation = last;
                }
                locationManager.requestLocationUpdates(provider, 0L, 0f, myLocationListener, Looper.getMainLooper());
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The newest fix of the my-location layer; null while the layer is off or has no fix. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        // Kept but never called, since the blank map has no button. Google Maps calls it when the
        // my-location button is tapped.
        onMyLocationButtonClickListener = listener;
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
