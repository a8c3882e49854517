/*
 * Runnable that closes the call-save task's progress dialog when the dialog exists and is showing.
 */
package com.application.bmc.icipharma;

import android.app.Dialog;

public final class DialogDismissRunnable implements Runnable {

    public final ListCacheCallsManagersActivity.SaveCallTask dismissTask;

    public final void run() {
        // Any exception from dismissing is printed and swallowed, so it never reaches the code
        // that posted this runnable.
        try {
            Dialog dialog = this.dismissTask.progress;
            // The null check covers a task whose progress field was never set.
            if (dialog != null && dialog.isShowing()) {
                this.dismissTask.progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogDismissRunnable(ListCacheCallsManagersActivity.SaveCallTask task) {
        this.dismissTask = task;
    }
}
