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
            builder.setTitle(activity.pharmacies.get(position).pharmacyName);
            // The position is saved on the activity for the confirm listener to read.
            activity.selectedPosition = position;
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
