/*
 * Opens NewDoctorActivtiy's error report dialog when run, and keeps no other state.
 */
package com.application.bmc.icipharma;

public final class NewDoctorReloadRetryRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorReloadRetryRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showErrorReportDialog();
    }
}
