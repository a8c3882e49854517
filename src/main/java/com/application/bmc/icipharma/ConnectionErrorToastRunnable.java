package com.application.bmc.icipharma;

import android.widget.Toast;

/**
 * Closes the send task's progress dialog if showing, then shows a connection failure toast.
 */
public final class ConnectionErrorToastRunnable implements Runnable {
    public final com.application.bmc.icipharma.LocationSendTask owner;

    public ConnectionErrorToastRunnable(com.application.bmc.icipharma.LocationSendTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.application.bmc.icipharma.LocationSendTask task = owner;
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
        Toast.makeText(task.activity.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }
}
