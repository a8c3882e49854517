/*
 * Runnable for a LocationSendTask that could not reach its service. It closes the task's progress
 * dialog if that dialog exists and is showing, then shows a long toast through the task's
 * activity.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ConnectionErrorToastRunnable implements Runnable {
    public final listofcachedlocationhistory.LocationSendTask owner;

    public ConnectionErrorToastRunnable(listofcachedlocationhistory.LocationSendTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        listofcachedlocationhistory.LocationSendTask task = owner;
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
        Toast.makeText(task.activity.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }
}
