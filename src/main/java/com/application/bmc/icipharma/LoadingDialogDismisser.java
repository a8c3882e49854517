/*
 * Runnable that dismisses the progress dialog of a NewDoctorActivtiy LocationFetchTask, doing
 * nothing if the dialog is null or already hidden.
 */
package com.application.bmc.icipharma;

public final class LoadingDialogDismisser implements Runnable {
    public final NewDoctorActivtiy.LocationFetchTask owner;

    public LoadingDialogDismisser(NewDoctorActivtiy.LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewDoctorActivtiy.LocationFetchTask task = owner;
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
