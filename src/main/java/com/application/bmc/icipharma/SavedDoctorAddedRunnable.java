/*
 * Runnable that shows the saved-new-doctors screen's toast confirming a doctor was added.
 */
package com.application.bmc.icipharma;

public final class SavedDoctorAddedRunnable implements Runnable {

    public final SavedNewDoctors doctors;

    public SavedDoctorAddedRunnable(SavedNewDoctors doctors) {
        this.doctors = doctors;
    }

    public final void run() {
        this.doctors.showToast("The Doctor Added Successfully");
    }
}
