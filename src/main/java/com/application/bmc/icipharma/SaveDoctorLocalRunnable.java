/*
 * Saves a new doctor on the device and leaves the screen. The doctor is marked UnExecuted and
 * inserted between openDatabase and close. The user is then told, and DayViewActivity is started
 * before the current activity finishes.
 */
package com.application.bmc.icipharma;

import android.content.Intent;

public final class SaveDoctorLocalRunnable implements Runnable {
    public final NewDoctorActivtiy.LocationFetchTask task;

    public SaveDoctorLocalRunnable(NewDoctorActivtiy.LocationFetchTask task2) {
        this.task = task2;
    }

    @Override
    public final void run() {
        this.task.doctor.setIsExecuted("UnExecuted");
        this.task.activity.database.openDatabase();
        this.task.activity.database.insertNewDoctor(this.task.doctor);
        this.task.activity.database.close();
        this.task.activity.showToast("The Doctor is Saved in your Local Database");
        this.task.activity.startActivity(new Intent(this.task.activity, DayViewActivity.class));
        this.task.activity.finish();
    }
}
