/*
 * Handles the Yes button of the pharmacy send prompt. It reloads the pharmacy logs from the
 * activity's store and checks the log at the position the item listener saved. If that log is
 * still UnExecuted it starts PharmacySendTask; otherwise it only shows an Already Saved toast.
 */
package com.application.bmc.icipharma;

import android.content.DialogInterface;
import android.widget.Toast;

public final class PharmacySendConfirmListener implements DialogInterface.OnClickListener {

    public final PharmacyItemClickListener itemListener;

    public PharmacySendConfirmListener(PharmacyItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        itemListener.activity.database.openDatabase();
        itemListener.activity.pharmacies = itemListener.activity.database.getPharmacyLogs();
        itemListener.activity.database.close();

        // After a successful send the task sets this status to Executed in the store, so tapping
        // the same visit again lands in the toast branch.
        if (itemListener.activity.pharmacies.get(itemListener.activity.selectedPosition).status.equals("UnExecuted")) {
            listofcachedpharmacy.PharmacySendTask sendTask = itemListener.activity.new PharmacySendTask(itemListener.activity);
            // The position travels to the task as a string; the task reloads the logs once more
            // and parses it back to pick the row.
            sendTask.execute(String.valueOf(itemListener.activity.selectedPosition));
        } else {
            Toast.makeText(itemListener.activity.getBaseContext(), "Already Saved", Toast.LENGTH_LONG).show();
        }
    }
}
