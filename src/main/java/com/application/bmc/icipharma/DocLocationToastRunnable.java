package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Tells that the location request could not be sent and was kept on the device.
 */
public final class DocLocationToastRunnable implements Runnable {
    public final DocLocationReset activity;

    public DocLocationToastRunnable(DocLocationReset activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only shows the message; this runnable stores nothing itself.
        Toast.makeText(activity.getBaseContext(), "Unable to Connect to Server.  This Saved in your Local Database", Toast.LENGTH_LONG).show();
    }
}
