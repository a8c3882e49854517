/*
 * Shows a server-side failure message through execwindow1's showToast when run, and keeps no other
 * state.
 */
package com.application.bmc.icipharma;

public final class ExecWindowServerErrorNotifier implements Runnable {
    public final execwindow1 activity;

    public ExecWindowServerErrorNotifier(execwindow1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Something went wrong from server");
    }
}
