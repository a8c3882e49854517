package com.application.bmc.icipharma;

import android.app.Dialog;

/**
 * Runnable that dismisses the call task's dialog if it is still showing.
 */
public final class DialogDismissRunnable implements Runnable {

    public final com.application.bmc.icipharma.SaveCallTask dismissTask;

    public final void run() {
        // Exceptions during dismissal are printed instead of thrown, so the runnable never stops
        // the thread it runs on.
        try {
            Dialog dialog = this.dismissTask.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.dismissTask.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogDismissRunnable(com.application.bmc.icipharma.SaveCallTask task) {
        this.dismissTask = task;
    }
}
