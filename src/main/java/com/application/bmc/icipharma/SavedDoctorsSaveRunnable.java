/*
 * Opens the error report dialog of the given SavedNewDoctors screen by calling its
 * showErrorReportDialog.
 */
package com.application.bmc.icipharma;

public final class SavedDoctorsSaveRunnable implements Runnable {
    public final SavedNewDoctors doctors;

    public SavedDoctorsSaveRunnable(SavedNewDoctors doctors) {
        this.doctors = doctors;
    }

    public final void run() {
        doctors.showErrorReportDialog();
    }
}
