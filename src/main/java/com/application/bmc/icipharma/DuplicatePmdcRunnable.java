/*
 * Has the new-doctor activity show a toast saying a doctor with this PMDC number already exists.
 */
package com.application.bmc.icipharma;

public final class DuplicatePmdcRunnable implements Runnable {
    public final NewDoctorActivtiy activity;
    public DuplicatePmdcRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }
    public final void run() {
        activity.showToast("Doctor against this PMDC # already exist");
    }
}
