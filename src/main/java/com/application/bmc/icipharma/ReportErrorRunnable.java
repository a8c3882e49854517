/*
 * When run, asks AppHelper to show its logout confirmation over the activity that owns the
 * location send task.
 */
package com.application.bmc.icipharma;

public final class ReportErrorRunnable implements Runnable {
    public final listofcachedlocationhistory.LocationSendTask holder;

    public ReportErrorRunnable(listofcachedlocationhistory.LocationSendTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AppHelper.showLogoutConfirmation(this.holder.activity);
    }
}
