/*
 * After a cached attendance is sent, confirms it with a toast, then rereads the attendance logs
 * from the database and gives the list a new adapter, so the list shows the store as it now is.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import com.application.bmc.icipharma.Adapters.AttendanceAdapter;

/**
 * Shows the reply of setAttendance for a cached attendance.
 */
public final class AttendanceSavedRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;

    public AttendanceSavedRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        listofcachedatt activity = task.activity;
        Toast.makeText(activity.getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
        // The database is opened just for this read and closed right after it.
        activity.database.openDatabase();
        activity.attendances = activity.database.getAttLogs();
        activity.database.close();
        activity.adapter = new AttendanceAdapter(activity, activity.attendances);
        activity.listView.setAdapter(activity.adapter);
    }
}
