/*
 * Shows a fixed "saved locally" toast on execwindow1 through a Runnable, so the message can be
 * posted and run later.
 */
package com.application.bmc.icipharma;

public final class ServerOfflineNotifier implements Runnable{

    private final execwindow1 activity;

    public ServerOfflineNotifier(execwindow1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("Unable to Connect to Server.  This Saved in your Local Database");
    }
}
