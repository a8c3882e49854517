/*
 * Runnable to be posted to the UI thread; it shows a fixed notice through
 * ManagersExecutionActivity.showToast that today's call with the selected doctor is done.
 */
package com.application.bmc.icipharma;

public final class PlannedMessageTask implements Runnable {
    public final ManagersExecutionActivity activity;

    public PlannedMessageTask(ManagersExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("Call with Selected Doctor Has been done for today");
    }
}
