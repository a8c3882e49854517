/*
 * Closes the send task's progress dialog if it is showing, then passes the task's activity to
 * AppHelper.showLogoutConfirmation.
 */
package com.application.bmc.icipharma;

public final class CachedCallsDismissRunnable implements Runnable {
    public final listofcachedcalls.BackgroundTaskCallSendToJson task;

    public CachedCallsDismissRunnable(listofcachedcalls.BackgroundTaskCallSendToJson task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
        AppHelper.showLogoutConfirmation(task.activity);
    }
}
