/*
 * Stops the trade task's location updates through its locationHelper when fine or coarse location
 * permission is granted. Otherwise it asks TradeActivity to show its permission dialog.
 */
package com.application.bmc.icipharma;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class LocationPermissionRunnable implements Runnable {
    public final TradeActivity.LocationFetchTask saveTask;

    public LocationPermissionRunnable(TradeActivity.LocationFetchTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        // Coarse permission alone is enough to stop the updates once the fix is in.
        if (ContextCompat.checkSelfPermission(saveTask.tradeActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(saveTask.tradeActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            saveTask.locationHelper.stop();
        } else {
            // With neither permission granted, stop is not called and the user is prompted
            // instead.
            saveTask.tradeActivity.showPermissionDialog();
        }
    }
}
