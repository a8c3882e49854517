/*
 * Runnable that shows a long toast saying the service could not be reached; it uses only the
 * activity held by the given send task, through that activity's base context.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Shows the reply of PharmacyExecution for a cached pharmacy visit.
 */
public final class PharmacyConnectionErrorRunnable implements Runnable {
    public final listofcachedpharmacy.PharmacySendTask task;

    public PharmacyConnectionErrorRunnable(listofcachedpharmacy.PharmacySendTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }
}
