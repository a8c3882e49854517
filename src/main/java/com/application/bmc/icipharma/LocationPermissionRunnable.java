package com.application.bmc.icipharma;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * Fetches the location if either fine or coarse permission is granted, and otherwise asks for
 * permission.
 */
public final class LocationPermissionRunnable implements Runnable {
    public final TradeActivity.LocationFetchTask saveTask;

    public LocationPermissionRunnable(TradeActivity.LocationFetchTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        // Coarse permission alone is enough to go ahead with the fetch.
        if (CompatUtils2.PermissionCompat.checkSelfPermission(saveTask.tradeActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || CompatUtils2.PermissionCompat.checkSelfPermission(saveTask.tradeActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            saveTask.locationHelper.start();
        } else {
            saveTask.tradeActivity.showPermissionDialog();
        }
    }
}
