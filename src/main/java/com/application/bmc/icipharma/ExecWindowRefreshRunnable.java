/*
 * Passes the execwindow1 activity to AppHelper.showLogoutConfirmation when run, and keeps no other
 * state.
 */
package com.application.bmc.icipharma;

public final class ExecWindowRefreshRunnable implements Runnable {
    public final execwindow1 activity;

    public ExecWindowRefreshRunnable(execwindow1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppHelper.showLogoutConfirmation(activity);
    }
}
