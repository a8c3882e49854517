/*
 * Shows a long toast, through the attendance task's activity base context, saying this attendance
 * type could not be saved.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class SaveFailedToastRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;
    public SaveFailedToastRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Unable to save this Attendance type", Toast.LENGTH_LONG).show();
    }
}
