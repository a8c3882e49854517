/*
 * Dismisses the password-change task's progress dialog when run, and does nothing if that dialog
 * is null or already hidden.
 */
package com.application.bmc.icipharma;

public final class PasswordDialogDismisser implements Runnable {
    public final UpdatePassword.ChangePasswordTask dialogHolder;

    public PasswordDialogDismisser(UpdatePassword.ChangePasswordTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        if (dialogHolder.progressDialog != null && dialogHolder.progressDialog.isShowing()) {
            dialogHolder.progressDialog.dismiss();
        }
    }
}
