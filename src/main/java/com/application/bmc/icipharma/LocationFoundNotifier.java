package com.application.bmc.icipharma;

/**
 * Stops the location updates once the fix of a call saved for later is found.
 */
public final class LocationFoundNotifier implements Runnable {
    public final execwindow.LocationFetchTask task;

    public LocationFoundNotifier(execwindow.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Needs the same listener instance that was registered. A different instance would leave
        // the updates running.
        task.activity.locationManager.removeUpdates(task.locationListener);
    }
}
