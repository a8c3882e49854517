/*
 * After a pharmacy send, hides the task's progress dialog and shows a success toast. It then
 * reloads the pharmacy logs from the task's database and rebinds the activity's list view to a new
 * VisitListAdapter over them.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

import java.util.ArrayList;

public final class SaveSuccessRunnable implements Runnable {
    public final listofcachedpharmacy.PharmacySendTask task;

    public SaveSuccessRunnable(listofcachedpharmacy.PharmacySendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        listofcachedpharmacy.PharmacySendTask task = this.task;
        if (task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
        listofcachedpharmacy activity = task.activity;
        Toast.makeText(activity.getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
        com.application.bmc.icipharma.data.SqliteDataStore database = task.database;
        // The database is opened only for this read and closed before the adapter is built.
        database.openDatabase();
        ArrayList visits = database.getPharmacyLogs();
        database.close();
        activity.adapter = new com.application.bmc.icipharma.Adapters.VisitListAdapter(activity, visits);
        activity.listView.setAdapter(activity.adapter);
    }
}
