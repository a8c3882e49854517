/*
 * When run, shows a long toast saying something went wrong, using the base context of the activity
 * that owns the location send task.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class LocationHistoryErrorRunnable implements Runnable {
    public final listofcachedlocationhistory.LocationSendTask holder;

    public LocationHistoryErrorRunnable(listofcachedlocationhistory.LocationSendTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Toast.makeText(this.holder.activity.getBaseContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
