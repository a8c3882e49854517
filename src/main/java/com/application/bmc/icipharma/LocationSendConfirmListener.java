/*
 * Handles the Yes button of a location send prompt. It reloads the saved location requests from
 * the activity's store into the activity, then starts a background send for the stored selected
 * position. It only starts the send while that request's status is still UnExecuted.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.widget.Toast;

public final class LocationSendConfirmListener implements DialogInterface.OnClickListener {

    public final LocationItemClickListener itemListener;

    public LocationSendConfirmListener(LocationItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        itemListener.activity.database.openDatabase();
        itemListener.activity.locations = itemListener.activity.database.getLocationRequests();
        itemListener.activity.database.close();

        // The reload comes first, so a request that an earlier task already marked Executed reads
        // that way here. A second Yes on it shows Already Saved instead of sending it again.
        if (itemListener.activity.locations.get(itemListener.activity.selectedPosition).Status.equals("UnExecuted")) {

            listofcachedlocationhistory.LocationSendTask sendTask = itemListener.activity.new LocationSendTask(itemListener.activity);
            sendTask.execute(String.valueOf(itemListener.activity.selectedPosition));
        } else {

            Toast.makeText(itemListener.activity.getBaseContext(), "Already Saved", Toast.LENGTH_LONG).show();
        }
    }
}
