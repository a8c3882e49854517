/*
 * Shows the waiting-for-server-connection message through ManagersExecutionActivity's showToast
 * when run.
 */
package com.application.bmc.icipharma;

public final class ManagersConnectionWaitNotifier implements Runnable {
    public final ManagersExecutionActivity activity;

    public ManagersConnectionWaitNotifier(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Waiting for server connection");
    }
}
