/*
 * Shows the date-restriction message through ManagersExecutionActivity's showToast when run, and
 * keeps no other state.
 */
package com.application.bmc.icipharma;

public final class DateBlockedManagerNotifier implements Runnable {
    public final ManagersExecutionActivity activity;

    public DateBlockedManagerNotifier(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor cannot be done due to date");
    }
}
