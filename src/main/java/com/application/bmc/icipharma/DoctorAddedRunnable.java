/*
 * Tells the new-doctor activity to show a toast confirming that the doctor was added.
 */
package com.application.bmc.icipharma;

public final class DoctorAddedRunnable implements Runnable {
    public final NewDoctorActivtiy activity;
    public DoctorAddedRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }
    public final void run() {
        activity.showToast("Doctor Added Successfully");
    }
}
