/*
 * Shows a message through ManagersExecutionActivity's showToast saying the server was unreachable
 * and the call was saved locally.
 */
package com.application.bmc.icipharma;

public final class ManagersServerSaveNotifier implements Runnable {
    public final ManagersExecutionActivity activity;

    public ManagersServerSaveNotifier(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Unable to Connect to Server.  The Calls is Saved in your Local Database");
    }
}
