/*
 * Shows a long toast reporting a server-side failure, using the base context of the activity held
 * by the given cached-attendance save task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Shows the reply of setAttendance for a cached attendance.
 */
public final class NoResponseRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;

    public NoResponseRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Something went wrong from server", Toast.LENGTH_LONG).show();
    }
}
