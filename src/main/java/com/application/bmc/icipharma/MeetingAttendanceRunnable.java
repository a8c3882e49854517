/*
 * When run, has the execwindow1 screen show a toast confirming that meeting attendance was marked.
 */
package com.application.bmc.icipharma;

public final class MeetingAttendanceRunnable implements Runnable {
    public final execwindow1 window;

    public MeetingAttendanceRunnable(execwindow1 window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.showToast("Meeting Attendance marked");
    }
}
