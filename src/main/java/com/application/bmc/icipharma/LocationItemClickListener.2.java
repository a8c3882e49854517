package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a confirmation dialog for the tapped location request.
 */
public final class LocationItemClickListener implements AdapterView.OnItemClickListener {

    public final listofcachedlocationhistory activity;

    public LocationItemClickListener(listofcachedlocationhistory activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppHelper.syncEnabled) {
            listofcachedlocationhistory activity = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.locations.get(position).doctorname);
            // The position is kept on the activity because the confirm listener reads it later.
            activity.selectedPosition = position;
            builder.setMessage("Are you sure you want to Send this now ?");
            builder.setPositiveButton("Yes", new LocationSendConfirmListener(this));
            builder.setNegativeButton("No", new LocationSendCancelListener());
            AlertDialog alert = builder.create();
            // Only the Yes or No buttons close the dialog.
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }
}
