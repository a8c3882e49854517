/*
 * Shows a long toast, through the DocLocationReset activity's base context, saying location
 * history already exists for the doctor.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class LocationExistsToastRunnable implements Runnable {
    public final DocLocationReset activity;
    public LocationExistsToastRunnable(DocLocationReset activity) {
        this.activity = activity;
    }
    public final void run() {
        Toast.makeText(activity.getBaseContext(), "Location history already exists against the doctor", Toast.LENGTH_LONG).show();
    }
}
