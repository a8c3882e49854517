/*
 * Shows the success message for a saved manager call through ManagersExecutionActivity.showToast.
 */
package com.application.bmc.icipharma;

public final class CallSavedRunnable implements Runnable {
    public final ManagersExecutionActivity activity;

    public CallSavedRunnable(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call Saved Successfully");
    }
}
