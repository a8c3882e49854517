/*
 * Calls showErrorReportDialog on the SavedNewDoctors screen it was constructed with; it holds no
 * other state.
 */
package com.application.bmc.icipharma;

public final class SavedDoctorsRefreshRunnable implements Runnable {
    public final SavedNewDoctors doctors;

    public SavedDoctorsRefreshRunnable(SavedNewDoctors doctors) {
        this.doctors = doctors;
    }

    public final void run() {
        doctors.showErrorReportDialog();
    }
}
