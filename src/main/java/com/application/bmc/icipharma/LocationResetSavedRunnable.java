/*
 * Shows a long toast confirming a save, using the DocLocationReset activity itself rather than its
 * base context.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class LocationResetSavedRunnable implements Runnable {
    public final DocLocationReset activity;
    public LocationResetSavedRunnable(DocLocationReset activity) {
        this.activity = activity;
    }
    public final void run() {
        Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_LONG).show();
    }
}
