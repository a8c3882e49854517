/*
 * Shows a toast on NewDoctorActivtiy saying the call with the selected doctor cannot be done
 * because of its date.
 */
package com.application.bmc.icipharma;

public final class NewDoctorDueDateRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorDueDateRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor cannot be done due to date");
    }
}
