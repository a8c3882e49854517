/*
 * Runnable that stops a ManagersExecutionActivity LocationCallTask's listener from getting
 * location updates. It first checks location permission. If neither fine nor coarse permission is
 * granted, it asks the activity to show its permission dialog and leaves the listener registered.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class LocationUpdateStopper implements Runnable {
    public final ManagersExecutionActivity.LocationCallTask listenerHolder;

    public LocationUpdateStopper(ManagersExecutionActivity.LocationCallTask listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void run() {
        ManagersExecutionActivity.LocationCallTask holder = listenerHolder;
        if (ContextCompat.checkSelfPermission(holder.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(holder.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            holder.activity.showPermissionDialog();
            return;
        }
        holder.activity.locationManager.removeUpdates(holder.locationListener);
    }
}
