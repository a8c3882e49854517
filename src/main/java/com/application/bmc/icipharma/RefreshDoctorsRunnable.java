/*
 * Hands the SavedNewDoctors screen to AppHelper.showLogoutConfirmation; that call is all it does
 * when run.
 */
package com.application.bmc.icipharma;

public final class RefreshDoctorsRunnable implements Runnable {
    public final SavedNewDoctors doctors;

    public RefreshDoctorsRunnable(SavedNewDoctors doctors) {
        this.doctors = doctors;
    }

    public final void run() {
        AppHelper.showLogoutConfirmation(doctors);
    }
}
