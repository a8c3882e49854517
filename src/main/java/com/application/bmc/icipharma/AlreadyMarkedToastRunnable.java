/*
 * Shows a long toast saying meeting attendance is already marked, using the base context of the
 * activity held by the given save-attendance task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class AlreadyMarkedToastRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;
    public AlreadyMarkedToastRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Already Meeting Attendance marked", Toast.LENGTH_LONG).show();
    }
}
