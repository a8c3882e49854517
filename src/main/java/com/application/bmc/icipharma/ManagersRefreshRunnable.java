/*
 * Passes the ManagersExecutionActivity to AppHelper.showLogoutConfirmation when run, and keeps no
 * other state.
 */
package com.application.bmc.icipharma;

public final class ManagersRefreshRunnable implements Runnable {
    public final ManagersExecutionActivity activity;

    public ManagersRefreshRunnable(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppHelper.showLogoutConfirmation(activity);
    }
}
