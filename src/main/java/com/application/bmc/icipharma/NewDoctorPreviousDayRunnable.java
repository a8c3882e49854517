/*
 * Shows a toast on NewDoctorActivtiy saying a call with the selected doctor cannot be done for a
 * previous day.
 */
package com.application.bmc.icipharma;

public final class NewDoctorPreviousDayRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorPreviousDayRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor cannot be done previous days not allowed");
    }
}
