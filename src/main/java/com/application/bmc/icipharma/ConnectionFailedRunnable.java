/*
 * Runs on a failed attendance upload: closes the task's progress dialog if it is still showing,
 * then shows a long toast saying the service could not be reached.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ConnectionFailedRunnable implements Runnable {

    public final listofcachedatt.SaveAttendanceTask connectTask;

    public final void run() {
        if (connectTask.progressDialog.isShowing()) {
            connectTask.progressDialog.dismiss();
        }
        Toast.makeText(connectTask.activity.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }

    public ConnectionFailedRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.connectTask = task;
    }
}
