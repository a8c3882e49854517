/*
 * Dismisses the new-doctor send task's progress dialog when run, and does nothing if that dialog
 * is null or already hidden.
 */
package com.application.bmc.icipharma;

public final class DoctorDialogDismisser implements Runnable {
    public final SavedNewDoctors.SendDoctorTask dialogHolder;

    public DoctorDialogDismisser(SavedNewDoctors.SendDoctorTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        if (dialogHolder.progressDialog != null && dialogHolder.progressDialog.isShowing()) {
            dialogHolder.progressDialog.dismiss();
        }
    }
}
