/*
 * Shows a long toast saying meeting attendance is marked, through the base context of the activity
 * owned by the given attendance task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class MarkedToastRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;
    public MarkedToastRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Meeting Attendance marked", Toast.LENGTH_LONG).show();
    }
}
