/*
 * When run, asks the given new-doctor screen to show its waiting-for-server-connection toast; it
 * keeps no other state.
 */
package com.application.bmc.icipharma;

public final class WaitingForServerRunnable implements Runnable {
    public final NewDoctorActivtiy activity;

    public WaitingForServerRunnable(NewDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Waiting for server connection");
    }
}
