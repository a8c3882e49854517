/*
 * Passes the given Pharmacy screen to AppHelper.showLogoutConfirmation and does nothing else when
 * run.
 */
package com.application.bmc.icipharma;

public final class RefreshPharmacyRunnable implements Runnable {
    public final Pharmacy pharmacy;

    public RefreshPharmacyRunnable(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public final void run() {
        AppHelper.showLogoutConfirmation(pharmacy);
    }
}
