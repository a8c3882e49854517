package com.application.bmc.icipharma;

import android.content.Intent;

/**
 * Stores the attendance, now holding its fix, as an unexecuted AttLog row for the cached list to
 * send, and goes back to the day view.
 */
public final class ShowLocationRunnable implements Runnable {
    public final execwindow1.LocationFetchTask task;

    public ShowLocationRunnable(execwindow1.LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        execwindow1 activity = task.activity;
        activity.database.openDatabase();
        activity.database.insertAttLog(task.att);
        activity.database.close();
        activity.showToast("This Saved in your Local Database");
        // Calling finish() after startActivity removes this screen, so Back from the day view does
        // not return here.
        activity.startActivity(new Intent(activity, DayViewActivity.class));
        activity.finish();
    }
}
