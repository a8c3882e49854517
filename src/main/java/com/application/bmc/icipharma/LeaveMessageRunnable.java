/*
 * Shows the doctor screen's toast saying no call can be executed today because the user is on
 * leave.
 */
package com.application.bmc.icipharma;

public final class LeaveMessageRunnable implements Runnable {

    public final NewDoctorActivtiy activity;

    public LeaveMessageRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.showToast("You cannot execute call for today since you're on leave ");
    }
}
