/*
 * Opens NewDoctorActivtiy's error report dialog when run, and keeps no other state.
 */
package com.application.bmc.icipharma;

public final class NewDoctorReloadRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorReloadRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showErrorReportDialog();
    }
}
