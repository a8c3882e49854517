/*
 * Stores a finished manager call in the local database and reopens the execution screen with a
 * fresh form. It marks the daily call for the entered date as executed, records the doctor visit
 * when a doctor was chosen, and saves each issued sample row. It then inserts the call log, shows
 * a toast, starts a new ManagersExecutionActivity and finishes the current one.
 */
package com.application.bmc.icipharma;

import android.content.Intent;

public final class SaveCallRunnable implements Runnable {
    public final ManagersExecutionActivity.LocationCallTask holder;

    public SaveCallRunnable(ManagersExecutionActivity.LocationCallTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.database.openDatabase();
        // Only the text before the first ~ in the call's parameter is used; for abc~12 the key is
        // abc.
        this.holder.activity.database.markDailyCallExecuted(this.holder.activity.dateEditText.getText().toString(), this.holder.call._Parameter.split("~")[0]);
        this.holder.activity.database.close();

        // The date text is split on /, and the visit is stored with the second part first, then
        // the first, then the third. Non-numeric or missing parts make Integer.valueOf or the
        // array access throw.
        final String[] dateArray = this.holder.activity.dateEditText.getText().toString().split("/");
        if (this.holder.activity.doctorSelected) {
            this.holder.activity.database.openDatabase();
            final Integer doctorCode = Integer.valueOf((String) this.holder.activity.doctorCodes.get((this.holder.activity.doctorSpinner.getSelectedItemPosition())));

            this.holder.activity.database.insertDoctorCallHistory(doctorCode, Integer.valueOf(dateArray[1]), Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[2]));
            this.holder.activity.database.close();
        }
        if (this.holder.activity.sample1Issued) {
            // Each sample flag is cleared before its quantities are saved, so a later run does not
            // save the same row twice.
            this.holder.activity.sample1Issued = false;
            this.holder.activity.saveSampleQuantities(this.holder.activity.sampleSpinner1, this.holder.activity.sampleQty1EditText, this.holder.activity.sample1Available, this.holder.activity.sample1Allotted, this.holder.activity.sampleIds, this.holder.activity.sampleNames);
        }
        if (this.holder.activity.sample2Issued) {
            this.holder.activity.sample2Issued = false;
            this.holder.activity.saveSampleQuantities(this.holder.activity.sampleSpinner2, this.holder.activity.sampleQty2EditText, this.holder.activity.sample2Available, this.holder.activity.sample2Allotted, this.holder.activity.sampleIds, this.holder.activity.sampleNames);
        }
        if (this.holder.activity.sample3Issued) {
            this.holder.activity.sample3Issued = false;
            this.holder.activity.saveSampleQuantities(this.holder.activity.sampleSpinner3, this.holder.activity.sampleQty3EditText, this.holder.activity.sample3Available, this.holder.activity.sample3Allotted, this.holder.activity.sampleIds, this.holder.activity.sampleNames);
        }

        this.holder.activity.database.openDatabase();
        this.holder.activity.database.insertCallLogBm(this.holder.call);
        this.holder.activity.database.close();

        this.holder.activity.showToast("The Calls is Saved in your Local Database");

        this.holder.activity.startActivity(new Intent(this.holder.activity, ManagersExecutionActivity.class));
        this.holder.activity.finish();
    }
}
