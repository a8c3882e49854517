/*
 * Closes the save-call task's progress dialog if it is still visible, then shows a long toast
 * reporting that the service could not be reached.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class ConnectFailedRunnable implements Runnable {
    public final ListCacheCallsManagersActivity.SaveCallTask task;
    public ConnectFailedRunnable(ListCacheCallsManagersActivity.SaveCallTask task) {
        this.task = task;
    }
    public final void run() {
        if (task.progress.isShowing()) {
            task.progress.dismiss();
        }
        Toast.makeText(task.activity.getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();
    }
}
