/*
 * Shows the toast saying meeting attendance was already marked on the given execwindow1 screen
 * when run.
 */
package com.application.bmc.icipharma;

public final class AlreadyMarkedRunnable implements Runnable {
    public final execwindow1 window;

    public AlreadyMarkedRunnable(execwindow1 window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.showToast("Already Meeting Attendance marked");
    }
}
