// Stand-in for Google Maps' SupportMapFragment: an AndroidX Fragment whose view is a blank map (a
// plain grey View) and whose GoogleMap (see there) is handed to each getMapAsync callback on the main
// thread once the view exists, as the real fragment does.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new View(inflater.getContext());
        mapView.setBackgroundColor(Color.LTGRAY);
        map = new GoogleMap(inflater.getContext());
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    /**
     * No main-thread check here. Google Maps throws IllegalStateException when called off it.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
