package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Shows the reply of PharmacyExecution for a cached pharmacy visit.
 */
public final class PharmacyErrorRunnable implements Runnable {
    public final listofcachedpharmacy.PharmacySendTask task;

    public PharmacyErrorRunnable(listofcachedpharmacy.PharmacySendTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Fixed text whatever the service replied, shown with the task's activity base context.
        Toast.makeText(task.activity.getBaseContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
