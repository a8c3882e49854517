/*
 * Runnable that dismisses the progress dialog of a NewDoctorActivtiy InsertDoctorTask. It skips a
 * dialog that is null or not showing, so running it again does no harm.
 */
package com.application.bmc.icipharma;

public final class ProgressDialogDismisser implements Runnable {
    public final NewDoctorActivtiy.InsertDoctorTask dialogHolder;

    @Override
    public void run() {
        NewDoctorActivtiy.InsertDoctorTask task = dialogHolder;
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }

    public ProgressDialogDismisser(NewDoctorActivtiy.InsertDoctorTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }
}
