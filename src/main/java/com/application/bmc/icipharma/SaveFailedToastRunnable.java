package com.application.bmc.icipharma;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable that shows the "Unable to save this Attendance type" toast for a SaveAttendanceTask.
 */
public final class SaveFailedToastRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;
    public SaveFailedToastRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }
    public final void run() {
        Context baseContext = task.activity.getBaseContext();
        Toast.makeText(baseContext, "Unable to save this Attendance type", Toast.LENGTH_LONG).show();
    }
}
