/*
 * Stores the trade task's customer in the local database marked "UnExecuted", tells the user, and
 * then moves to DayViewActivity.
 */
package com.application.bmc.icipharma;

import android.content.Intent;

public final class SaveDoctorLocallyRunnable implements Runnable {
    public final TradeActivity.LocationFetchTask saveTask;

    public SaveDoctorLocallyRunnable(TradeActivity.LocationFetchTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        // The status is set before the insert so the stored row carries it.
        saveTask.customer.setIsExecuted("UnExecuted");
        TradeActivity activity = saveTask.tradeActivity;
        activity.database.openDatabase();
        activity.database.insertCareCustomer(saveTask.customer);
        activity.database.close();
        activity.showMessage("The Doctor is Saved in your Local Database");
        activity.startActivity(new Intent(activity, DayViewActivity.class));
        // finish removes TradeActivity from the back stack, so Back from the day view does not
        // return to it.
        activity.finish();
    }
}
