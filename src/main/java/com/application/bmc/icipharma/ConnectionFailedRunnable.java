package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ConnectionFailedRunnable implements Runnable {

    public final com.application.bmc.icipharma.SaveAttendanceTask connectTask;

    /**
     * Dismisses the progress dialog, when shown, before telling the user the service could not be
     * reached.
     */
    public final void run() {
        // progressDialog must not be null here; unlike DialogDismissRunnable there is no null
        // check.
        if (connectTask.progressDialog.isShowing()) {
            connectTask.progressDialog.dismiss();
        }
        Toast.makeText(connectTask.outer.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }

    public ConnectionFailedRunnable(com.application.bmc.icipharma.SaveAttendanceTask task) {
        this.connectTask = task;
    }
}
