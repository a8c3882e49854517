/*
 * Confirms a map position and reports it by broadcast. On click it records whether the fix was
 * flagged as mock and calls loadMockPackages before mockPackages is read. It then copies the
 * current latitude and longitude into the saved fields and pops the fragment off the back stack.
 * Last, it sends one broadcast whose action depends on isCallFragment and whose extras carry the
 * saved coordinates, the mock flag and the package list.
 */
package com.application.bmc.icipharma;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class MyLocationOnClickListener implements View.OnClickListener {
    public final MapFragment.MapLocationClickListener listener;

    public MyLocationOnClickListener(MapFragment.MapLocationClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onClick(View v) {
        // Below API 23 mockLocationEnabled is left as it was and is still sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isMock = false;
            if (this.listener.fragment.locationExtras != null && this.listener.fragment.locationExtras.getBoolean("mockLocation", false)) {
                isMock = true;
            }
            this.listener.fragment.mockLocationEnabled = isMock;
        }
        this.listener.fragment.loadMockPackages();
        this.listener.fragment.savedLatitude = this.listener.fragment.latitude;
        this.listener.fragment.savedLongitude = this.listener.fragment.longitude;
        this.listener.fragment.getActivity().getSupportFragmentManager().popBackStack();
        Intent broadcast = this.listener.fragment.isCallFragment ? new Intent("CallFragment") : new Intent("Updatedetailadmins");
        broadcast.putExtra("Lati", this.listener.fragment.savedLatitude);
        broadcast.putExtra("Longi", this.listener.fragment.savedLongitude);
        broadcast.putExtra("isMock", this.listener.fragment.mockLocationEnabled);
        broadcast.putExtra("ApplicationPackages", this.listener.fragment.mockPackages);
        this.listener.fragment.getActivity().sendBroadcast(broadcast);
    }
}
