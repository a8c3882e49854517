/*
 * Runnable that closes the progress dialog of a ManagersExecutionActivity.SaveCallTask, reading
 * the field when it runs, so a null or already hidden dialog is skipped. Exceptions from the check
 * or dismissal are printed, not propagated.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

/**
 * dismisses the SaveCallTask's {@code progressDialog} if it is still
 * non-null and showing.
 */
public final class DismissDialogRunnable implements Runnable {

    public final ManagersExecutionActivity.SaveCallTask dialogHolder;

    public DismissDialogRunnable(ManagersExecutionActivity.SaveCallTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        try {
            // Read at run time rather than captured in the constructor, so a dialog assigned after
            // this runnable was created is still handled.
            Dialog progressDialog = dialogHolder.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                dialogHolder.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
