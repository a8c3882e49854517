package com.application.bmc.icipharma;

import android.app.ProgressDialog;

/**
 * The change-password screen's side that the first commit names: its task holds the progress dialog
 * shown while the new password is sent, which PasswordDialogDismisser closes. Nothing in the app
 * starts this screen or its task.
 */
public class UpdatePassword {

    public static class ChangePasswordTask {
        /**
         * This stays null until a caller assigns it; this class never creates the dialog.
         */
        public ProgressDialog progressDialog;
    }
}
