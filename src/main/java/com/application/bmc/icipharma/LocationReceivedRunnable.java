package com.application.bmc.icipharma;

/**
 * Posted once the new-doctor location task has its fix: the task's location updates stop.
 */
public final class LocationReceivedRunnable implements Runnable {
    public final NewDoctorActivtiy.LocationFetchTask task;

    public LocationReceivedRunnable(NewDoctorActivtiy.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Stops this task's helper once a fix is in, so no further updates arrive for it.
        task.locationHelper.stop();
    }
}
