/*
 * Dismisses the progress dialog held by a SubmitAttendanceTask when run, and does nothing if the
 * dialog is absent or already hidden.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

public final class AttendanceDialogDismissRunnable implements Runnable {
    public final execwindow1.SubmitAttendanceTask holder;

    public AttendanceDialogDismissRunnable(execwindow1.SubmitAttendanceTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        execwindow1.SubmitAttendanceTask holder = this.holder;
        Dialog dialog = holder.progressDialog;
        // The null check lets this run safely before any dialog exists.
        if (dialog != null && dialog.isShowing()) {
            holder.progressDialog.dismiss();
        }
    }
}
