/*
 * Closes the cached-call send task's progress dialog if it is showing, then shows a long
 * connection-failure toast through the activity's base context.
 */
package com.application.bmc.icipharma;

import android.widget.Toast;

public final class CachedCallsToastRunnable implements Runnable {
    public final listofcachedcalls.BackgroundTaskCallSendToJson task;

    public CachedCallsToastRunnable(listofcachedcalls.BackgroundTaskCallSendToJson task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // progressDialog is read without a null check, so the task must have set it before this
        // runs.
        if (task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
        Toast.makeText(task.activity.getBaseContext(),
                "Unable to Connect to Service.",
                Toast.LENGTH_LONG).show();
    }
}
