/*
 * Dismisses the location fetch task's progress dialog, skipping a null or already hidden one, so a
 * second post does nothing.
 */
package com.application.bmc.icipharma;

/**
 * Closes the progress dialog of the location fetch.
 */
public final class LocationProgressCloser implements Runnable {
    public final execwindow.LocationFetchTask task;

    public LocationProgressCloser(execwindow.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
