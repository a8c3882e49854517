/*
 * Shows a long toast saying leave is already marked, using the base context of the activity held
 * by the given cached-attendance save task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Shows the reply of setAttendance for a cached attendance.
 */
public final class LeaveToastRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;

    public LeaveToastRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Already leave marked", Toast.LENGTH_LONG).show();
    }
}
