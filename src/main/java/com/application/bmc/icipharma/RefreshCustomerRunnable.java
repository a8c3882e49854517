/*
 * Runnable that calls refresh on the saved-customer activity, so the refresh can be posted to a
 * handler or thread.
 */
package com.application.bmc.icipharma;

public final class RefreshCustomerRunnable implements Runnable {
    public final SavedCareCustomer activity;

    public RefreshCustomerRunnable(SavedCareCustomer activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.refresh();
    }
}
