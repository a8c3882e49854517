/*
 * Closes the progress dialog of DocLocationReset's location request once that request finishes.
 */
package com.application.bmc.icipharma;

/**
 * Closes the progress dialog of a finished location request.
 */
public final class DocLocationDialogDismissRunnable implements Runnable {
    public final DocLocationReset.SaveLocationTask task;

    public DocLocationDialogDismissRunnable(DocLocationReset.SaveLocationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The checks skip a dialog that was never created or is already closed, so running this
        // then does nothing.
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
