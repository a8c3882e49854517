/*
 * Shows a long toast on the attendance task's activity saying the server returned an error; unlike
 * ConnectionFailedRunnable, it leaves the progress dialog open.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ServerErrorToast implements Runnable {

    public final listofcachedatt.SaveAttendanceTask connectTask;

    public ServerErrorToast(listofcachedatt.SaveAttendanceTask task) {
        this.connectTask = task;
    }

    public final void run() {
        Toast.makeText(connectTask.activity.getBaseContext(), "Something Went Wrong from server", Toast.LENGTH_LONG).show();
    }
}
