/*
 * Shows a toast on NewDoctorActivtiy saying no call can be executed today because of leave or an
 * unplanned meeting.
 */
package com.application.bmc.icipharma;

public final class NewDoctorLeaveRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public NewDoctorLeaveRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("You cannot execute call for today since you're on leave or unplanned meeting");
    }
}
