package com.application.bmc.icipharma;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a confirmation dialog for the tapped pharmacy visit.
 */
public final class PharmacyItemClickListener implements AdapterView.OnItemClickListener {

    public final listofcachedpharmacy activity;

    public PharmacyItemClickListener(listofcachedpharmacy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppHelper.syncEnabled) {
            listofcachedpharmacy activity = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The row shown at the position, in the list that the search and the filter left.
            PharmacyLog visit = activity.adapter.visits.get(position);
            builder.setTitle(visit.pharmacyName);
            // Its position in the store's order is saved on the activity: the confirm listener and
            // the task reload the logs and index them with it.
            activity.selectedPosition = activity.adapter.allVisits.indexOf(visit);
            builder.setMessage("Are you sure you want to Send this now ?");
            builder.setPositiveButton("Yes", new PharmacySendConfirmListener(this));
            builder.setNegativeButton("No", new PharmacySendCancelListener());
            AlertDialog alert = builder.create();
            // Only the buttons close the dialog, so the choice is always explicit.
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }
}
