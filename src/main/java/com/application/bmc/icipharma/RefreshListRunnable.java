/*
 * Passes the activity owned by the given save-call task to AppHelper.showLogoutConfirmation; that
 * call is all it does.
 */
package com.application.bmc.icipharma;

public final class RefreshListRunnable implements Runnable {
    public final ListCacheCallsManagersActivity.SaveCallTask task;
    public RefreshListRunnable(ListCacheCallsManagersActivity.SaveCallTask task) {
        this.task = task;
    }
    public final void run() {
        AppHelper.showLogoutConfirmation(task.activity);
    }
}
