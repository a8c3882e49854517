/*
 * Closes execwindow1's location-fetch progress dialog.
 */
package com.application.bmc.icipharma;

/**
 * Closes the progress dialog of execwindow1's location fetch.
 */
public final class DismissProgressRunnable implements Runnable {
    public final execwindow1.LocationFetchTask task;

    public DismissProgressRunnable(execwindow1.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The checks skip a dialog that was never created or is already closed, so running this
        // then does nothing.
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
