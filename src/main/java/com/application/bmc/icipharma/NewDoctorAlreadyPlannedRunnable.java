/*
 * Shows a toast on NewDoctorActivtiy saying a call with the selected doctor is already planned, as
 * a postable Runnable.
 */
package com.application.bmc.icipharma;

public final class NewDoctorAlreadyPlannedRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorAlreadyPlannedRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor Already Planned");
    }
}
