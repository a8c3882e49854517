package com.application.bmc.icipharma;

/**
 * Shows the reply of setAttendance for a cached attendance.
 */
public final class AccessDeniedRunnable implements Runnable {
    public final listofcachedatt.SaveAttendanceTask task;

    public AccessDeniedRunnable(listofcachedatt.SaveAttendanceTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Only opens the session-expired prompt; the session is cleared only if the user presses
        // OK.
        AppHelper.showLogoutConfirmation(task.activity);
    }
}
