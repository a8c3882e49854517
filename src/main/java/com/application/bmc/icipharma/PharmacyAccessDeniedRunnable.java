package com.application.bmc.icipharma;

/**
 * Shows the reply of PharmacyExecution for a cached pharmacy visit.
 */
public final class PharmacyAccessDeniedRunnable implements Runnable {
    public final listofcachedpharmacy.PharmacySendTask task;

    public PharmacyAccessDeniedRunnable(listofcachedpharmacy.PharmacySendTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Asks on the cached-pharmacy screen whether to log out.
        AppHelper.showLogoutConfirmation(task.activity);
    }
}
