package com.application.bmc.icipharma;

/**
 * Closes the progress dialog of a finished call send.
 */
public final class ExecuteCallFinisher implements Runnable {
    public final execwindow.ExecuteCallTask task;

    public ExecuteCallFinisher(execwindow.ExecuteCallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Does nothing when no dialog was set or it is already closed, so running twice is
        // harmless.
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            task.progressDialog.dismiss();
        }
    }
}
