package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Shows a "Location history already exists against the doctor" toast, using the
 * LocationSendTask's enclosing activity as the base Context.
 */
public final class DuplicateLocationToastRunnable implements Runnable {

    public final listofcachedlocationhistory.LocationSendTask holder;

    public DuplicateLocationToastRunnable(listofcachedlocationhistory.LocationSendTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The base context of the task's activity is used, so the toast needs that activity to
        // still be set on the task.
        Toast.makeText(holder.activity.getBaseContext(),
                "Location history already exists against the doctor", Toast.LENGTH_LONG).show();
    }
}
