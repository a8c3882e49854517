/*
 * Runnable that, when run, asks its execwindow1 owner to show a toast saying this attendance type
 * could not be saved.
 */
package com.application.bmc.icipharma;

public final class AttendanceTypeErrorRunnable implements Runnable {
    public final execwindow1 owner;

    public AttendanceTypeErrorRunnable(execwindow1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.showToast("Unable to save this Attendance type");
    }
}
