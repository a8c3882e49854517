package com.application.bmc.icipharma;

/**
 * Asks for logout confirmation when the location request was refused with "Access denied".
 */
public final class DocLocationResetRunnable implements Runnable {
    public final DocLocationReset activity;

    public DocLocationResetRunnable(DocLocationReset activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing is cleared here; the session ends only when the user presses OK.
        AppHelper.showLogoutConfirmation(activity);
    }
}
