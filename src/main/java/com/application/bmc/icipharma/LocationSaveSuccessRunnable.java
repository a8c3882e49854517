/*
 * Runs after a location send succeeds. It closes the task's progress dialog if it is still
 * showing, shows a success toast, opens the database around a getAttLogs call, and gives the
 * activity's list view a new LocationHistoryAdapter built from the activity's locations list.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import com.application.bmc.icipharma.Adapters.LocationHistoryAdapter;

public final class LocationSaveSuccessRunnable implements Runnable {
    private final listofcachedlocationhistory.LocationSendTask holder;

    public LocationSaveSuccessRunnable(listofcachedlocationhistory.LocationSendTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The check keeps the dismiss from running on a dialog that is already gone.
        if (holder.progressDialog.isShowing()) {
            holder.progressDialog.dismiss();
        }
        Toast.makeText(holder.activity.getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
        holder.database.openDatabase();
        holder.database.getAttLogs();
        holder.database.close();
        // A new adapter is created and set rather than notifying the old one; the database is
        // closed by this point.
        holder.activity.adapter = new LocationHistoryAdapter(holder.activity, holder.activity.locations);
        holder.activity.listView.setAdapter(holder.activity.adapter);
    }
}
