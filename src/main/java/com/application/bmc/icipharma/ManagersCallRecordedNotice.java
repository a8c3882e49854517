/*
 * Shows a Call Saved Successfully toast through ManagersExecutionActivity.showToast, as a Runnable
 * for posting.
 */
package com.application.bmc.icipharma;

public final class ManagersCallRecordedNotice implements Runnable {
    public final ManagersExecutionActivity activity;

    public ManagersCallRecordedNotice(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call Saved Successfully");
    }
}
